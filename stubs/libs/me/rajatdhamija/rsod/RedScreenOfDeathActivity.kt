// Stand-in for the red-screen crash activity (me.rajatdhamija.rsod; no artifact served). Nothing in the app starts
// it; it is a plain screen in red that says the app stopped.
package me.rajatdhamija.rsod

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView

open class RedScreenOfDeathActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            setBackgroundColor(Color.rgb(0xB7, 0x1C, 0x1C))
            setTextColor(Color.WHITE)
            text = "The app stopped."
        })
    }
}
