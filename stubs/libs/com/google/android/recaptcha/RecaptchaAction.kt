// Stand-in for reCAPTCHA's action (com.google.android.recaptcha; not served here): the name of the protected step.
package com.google.android.recaptcha

class RecaptchaAction(val action: String)
