/*
 * Inflates the section layout into this frame and fills its text view from android:text, or with
 * an empty string when the attribute is absent. setText replaces that text later.
 */
package com.garmelia.android.rulesofgolf.common.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.garmelia.android.rulesofgolf.common.R

class SectionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.item_section, this)
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.SectionView, 0, 0)
        try {
            val sectionName = findViewById<TextView>(R.id.sectionTextView)
            sectionName.text = attributes.getString(R.styleable.SectionView_android_text) ?: ""
        } finally {
            attributes.recycle()
        }
    }

    fun setText(text: String) {
        // The nullable lookup makes this a no-op if the text view is not found.
        val textView = findViewById<TextView?>(R.id.sectionTextView)
        textView?.text = text
    }
}
