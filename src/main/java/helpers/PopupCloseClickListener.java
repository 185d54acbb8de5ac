package helpers;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

public class PopupCloseClickListener implements View.OnClickListener {
    private final PopupWindow popupWindow;

    public PopupCloseClickListener(Activity activity, PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
