package com.calvetec.newsfeedsdk.apicalls

import app.newsfeed.callbacks.CommentListener

/** The owner of a post page's comments sheet: it sends what the user writes and gets the stored comment back. */
interface CommentResponseCallback : CommentListener, CommentPostListener
