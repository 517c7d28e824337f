/*
 * Compound view that inflates a pager header with left and right chevron buttons and an "x of y"
 * label, and keeps them in step with a ViewPager. The buttons do nothing until setViewPager
 * registers an internal page listener, reads the page count and jumps to the starting page.
 * Chevron clicks and swipes both end in mPosition, which drives the label and which buttons are
 * enabled; clicks move the pager through setCurrentItem, and the pager's selection callback then
 * refreshes the label.
 */
package com.dranotix.tickets.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dranotix.tickets.R;

public class TmxPageNavigationView extends ConstraintLayout implements View.OnClickListener {

    private TextView xOfYTextView;
    private ViewPager viewPager;
    private ImageButton leftChevronButton, rightChevronButton;
    private int totalPages, mPosition;

    public TmxPageNavigationView(Context context) {
        this(context, null);
    }

    public TmxPageNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TmxPageNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View page = layoutInflater.inflate(R.layout.tickets_page_navigation, this, true);
        leftChevronButton = page.findViewById(R.id.left_chevron_btn);
        rightChevronButton = page.findViewById(R.id.right_chevron_btn);
        xOfYTextView = page.findViewById(R.id.xOfyText);
    }

    /*  Init ViewPager  */
    public void setViewPager(final ViewPager viewPager, final int position, ViewPager.SimpleOnPageChangeListener listener) {
        this.viewPager = viewPager;
        // Registered before pageChanged below so the initial setCurrentItem already reaches the
        // internal listener; the caller's listener is added after it.
        this.viewPager.addOnPageChangeListener(simpleOnPageChangeListener);
        viewPager.addOnPageChangeListener(listener);
        rightChevronButton.setOnClickListener(this);
        PagerAdapter adapter = this.viewPager.getAdapter();
        if ( adapter != null) {
            // Without an adapter, totalPages keeps its earlier value, which is 0 on first use.
            this.totalPages = adapter.getCount();
        }
        // Called directly as well, since no selection event arrives when the pager is already on
        // the starting page.
        updateText(position);
        pageChanged(position);
    }

    private final ViewPager.SimpleOnPageChangeListener simpleOnPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            mPosition = position;
            updateText(position);
            enableButtons(position);
        }
    };

    private void pageChanged(int position) {
        mPosition= position;
        viewPager.setCurrentItem(position);
        enableButtons(this.mPosition);
    }

    private void updateText(int position) {
        // Shows a one-based page number: position 2 of 5 pages is formatted with 3 and 5.
        String xOutOfText = getResources().getString(R.string.tickets_ticket_number, position + 1, totalPages);
        xOfYTextView.setText(xOutOfText);
        xOfYTextView.announceForAccessibility(xOutOfText);
    }

    /**
     * With 3 pages, position 0 disables only the left chevron, 1 enables both, and 2 disables only
     * the right one.
     */
    private void enableButtons(int mPosition) {

        if (mPosition <= 0) {
            leftChevronButton.setEnabled(false);
            // Removing the listener as well as disabling the button keeps the first page from
            // stepping below zero.
            leftChevronButton.setOnClickListener(null);
        } else {
            leftChevronButton.setEnabled(true);
            leftChevronButton.setOnClickListener(this);
        }

        if (mPosition == totalPages - 1) {    // last page
            rightChevronButton.setEnabled(false);
            rightChevronButton.setOnClickListener(null);
        } else {
            rightChevronButton.setEnabled(true);
            rightChevronButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.left_chevron_btn) {
            // Only adjusts the stored index; pageChanged then moves the pager and re-evaluates
            // both buttons.
            mPosition--;
        } else if (view.getId() == R.id.right_chevron_btn) {
            mPosition++;
        }
        pageChanged(mPosition);
    }

}
