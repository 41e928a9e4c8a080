/*
 * Hosts a single ContentFragment in the R.id.content container and passes it the content_id string
 * from the launching intent, or an empty id when the intent has no such extra.
 */
package com.renlabex.j_activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.ContentFragment;

public class AnimalSoundActivity extends AppCompatActivity {
    public String contentId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_animal_sound);
        // The empty default stands unless the launching intent supplies the extra.
        if (getIntent().hasExtra("content_id")) {
            contentId = getIntent().getStringExtra("content_id");
        }
        ContentFragment fragment = ContentFragment.newInstance("", "", contentId, "");
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.content, fragment,
                "AnimalSoundFragment");
        // PUT COMMIT METHOD NEVER COMMITNOW
        transaction.commit();
    }
}
