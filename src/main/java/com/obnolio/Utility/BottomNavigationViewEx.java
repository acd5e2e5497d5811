package com.obnolio.Utility;

import android.content.Context;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.util.AttributeSet;

import com.obnolio.R;

/**
 * BottomNavigationView with switches for its label animation and shifting behaviour.
 */
public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The selected label grows and the icon moves by the difference between the two label sizes;
     * with equal sizes nothing moves when the selection changes.
     */
    public void enableAnimation(boolean enable) {
        setItemTextAppearanceInactive(R.style.BottomNavigationLabel);
        setItemTextAppearanceActive(enable ? R.style.BottomNavigationLabel_Active : R.style.BottomNavigationLabel);
    }

    /**
     * In shifting mode only the selected item shows its label; otherwise every item does.
     */
    public void enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_SELECTED : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    }

    /**
     * Whether the items slide sideways when the selection changes in shifting mode.
     */
    public void enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
    }
}
