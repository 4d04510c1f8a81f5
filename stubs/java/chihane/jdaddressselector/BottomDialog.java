// Replacement for chihane's JDAddressSelector, written from this app's calls.
package chihane.jdaddressselector;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/** A dialog at the bottom of the screen showing an AddressSelector. */
public class BottomDialog extends Dialog {
    private final AddressSelector selector;

    public BottomDialog(Context context) {
        super(context);
        selector = new AddressSelector(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(selector.getView());
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        selector.setOnAddressSelectedListener(listener);
    }
}
