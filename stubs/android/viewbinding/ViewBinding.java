package android.viewbinding;

import android.view.View;

/**
 * Stand-in for the one interface of com.android.databinding:viewbinding, which no registry here
 * serves; com.android.databinding:library 9.x implements it.
 */
public interface ViewBinding {
    View getRoot();
}
