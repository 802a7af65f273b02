// Stand-in for reCAPTCHA's tasks client (com.google.android.recaptcha; not served here). Nothing here makes one:
// the code only calls it when a client was handed in.
package com.google.android.recaptcha

import com.google.android.gms.tasks.Task

interface RecaptchaTasksClient {
    fun executeTask(action: RecaptchaAction): Task<String>
}
