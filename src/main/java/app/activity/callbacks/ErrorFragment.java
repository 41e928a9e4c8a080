package app.activity.callbacks;

import android.os.Bundle;
import android.util.Log;

import androidx.leanback.app.ErrorSupportFragment;

public class ErrorFragment extends ErrorSupportFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("ErrorFragment", "onCreate");
        super.onCreate(savedInstanceState);
        // The superclass onCreate runs first, then the resource string becomes the title.
        setTitle(getResources().getString(2131951690));
    }
}
