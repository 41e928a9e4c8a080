package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

/**
 * Sends every click to the page's date picker.
 */
class BirthdayClickListener implements View.OnClickListener{

    private final BirthdayPage bp;

    BirthdayClickListener(BirthdayPage bp){
        this.bp=bp;
    }
    @Override
    public void onClick(View v) {

        Log.d("mKiddo", " birth day clicked");

        TextView btn = BirthdayPage.birthDateText;
        bp.showDatePicker();

    }
}
