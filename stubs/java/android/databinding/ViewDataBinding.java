/*
 * Stand-in for the data binding runtime's ViewDataBinding (not served in the shape the app uses):
 * the base of the generated bindings, holding the root view.
 */
package android.databinding;

import android.view.View;

public abstract class ViewDataBinding {

    private final View mRoot;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }
}
