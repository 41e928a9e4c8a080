package app.activity.callbacks;

import android.os.Bundle;
import android.util.Log;

public class ErrorFragment extends c.r.b.s {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("ErrorFragment", "onCreate");
        super.onCreate(savedInstanceState);
        // The superclass onCreate runs first, then the resource string is handed to w().
        w(getResources().getString(2131951690));
    }
}
