/*
 * A ConstraintLayout used as a menu item with one icon and one label, each switching between a
 * normal and a selected look. Every addView and addViewInLayout path passes the child to
 * registerChild, so children inflated from XML or added in code end up in imageView or textView.
 * setSelected then applies either the selected or the normal drawable and text color. These must
 * be set through the setters beforehand; until then they stay 0.
 */
package com.garreza.picshop.widgets.constraint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public class MenuConstrainLayout extends ConstraintLayout {

    /**
     * Drawable resource ids and text colors for the two states; a change takes effect only on the
     * next setSelected call.
     */
    public int drawableRes;
    public int selectedDrawableRes;
    public int textColor;
    public int selectedTextColor;

    public TextView textView;
    public ImageView imageView;

    public MenuConstrainLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuConstrainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child) {
        // ViewGroup's own overloads call one another, so a child may reach registerChild more than
        // once; repeating it just stores the same reference again.
        super.addView(child);
        registerChild(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        registerChild(child);
    }

    @Override
    public boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params) {
        registerChild(child);
        return super.addViewInLayout(child, index, params);
    }

    @Override
    public boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout) {
        registerChild(child);
        return super.addViewInLayout(child, index, params, preventRequestLayout);
    }

    @Override
    public void addView(View child, int index) {
        registerChild(child);
        super.addView(child, index);
    }

    @Override
    public void addView(View child, int width, int height) {
        registerChild(child);
        super.addView(child, width, height);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        registerChild(child);
        super.addView(child, index, params);
    }

    /**
     * When several children of one kind are added, the last one is kept. The ImageView check runs
     * first, and any TextView subclass, such as a Button, counts as the label; other views are
     * ignored.
     */
    public final void registerChild(View child) {
        if (child instanceof ImageView) {
            imageView = (ImageView) child;
        } else if (child instanceof TextView) {
            textView = (TextView) child;
        }
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setResDrawableImv(int r) {
        drawableRes = r;
    }

    public void setResDrawableSelect(int r) {
        selectedDrawableRes = r;
    }

    public void setColorText(int color) {
        textColor = color;
    }

    public void setColorTextSelect(int color) {
        selectedTextColor = color;
    }

    /**
     * Does not call super, so the layout's own selected state is left unchanged; only the icon and
     * the label are updated, and a missing child is skipped.
     */
    public void setSelected(boolean flag) {
        if (flag) {
            if (imageView != null)
                imageView.setImageResource(selectedDrawableRes);
            if (textView != null)
                textView.setTextColor(selectedTextColor);
        } else {
            if (imageView != null)
                imageView.setImageResource(drawableRes);
            if (textView != null)
                textView.setTextColor(textColor);

        }
    }
}
