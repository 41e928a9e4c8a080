/*
 * Runs a four-page intro pager and hands off to the login screen when the user finishes or skips
 * it. IntroPagerAdapter inflates one layout per page. A page-scroll listener swaps the next-button
 * icon, hides skip on the last page and tints four indicator views. The skip and next buttons both
 * end in finishIntro, which records that the intro was seen, starts LoginActivity and finishes
 * this activity, so pressing back from login does not return here. Back steps the pager one page
 * left and only leaves the activity from the first page.
 */
package com.renlabex.j_activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class AppIntroActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public IntroPagerAdapter adapter;
    /**
     * Static helper shared by both button listeners. It writes INTRO_SEEN=true to the private
     * SHARED_PREFERENCE_USER file with apply(), which queues the disk write in the background,
     * then starts the login screen and finishes the calling activity.
     */
    public static void finishIntro(AppIntroActivity activity) {
        SharedPreferences preferences = activity.getSharedPreferences("SHARED_PREFERENCE_USER", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("INTRO_SEEN", true);
        editor.apply();
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
    /**
     * Back moves one page left, e.g. from page 2 to page 1; only on page 0 does it fall through to
     * the default behaviour of closing the activity.
     */
    @Override
    public void onBackPressed() {
        if (viewPager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
    }

    /**
     * Updated by onPageScrolled with the position it reports.
     */
    public int currentPage = 0;
    public ImageView skipButton, nextButton;
    /**
     * Four indicator tint colours as hex strings parsed with Color.parseColor. In onPageScrolled
     * each indicator's colour depends on its distance from the current page: distance 0 gets
     * firstColor, 1 gets secondColor, 2 gets thirdColor and 3 gets fourthColor.
     */
    public String firstColor = "#FF4C5F";
    public String secondColor = "#E9E0EB";
    public String thirdColor = "#83FFFFFF";
    public String fourthColor = "#41FFFFFF";
    /**
     * Supplies the four fixed intro pages. Each page's view is itself the key object the pager
     * tracks, which is why isViewFromObject compares by identity and destroyItem casts the object
     * back to a View.
     */
    public class IntroPagerAdapter extends PagerAdapter {
        public LayoutInflater inflater;

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == ((View) o);
        }

        @Override
        public int getCount() {
            // Must match the four layouts chosen in instantiateItem and the last index 3 checked
            // in the scroll listener and the next button.
            return 4;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated with attachToRoot false so the view can be added to the container
            // explicitly further down.
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.intro_screen_layout, container, false);
            // Picks the layout by page index, e.g. position 2 gets intro_screen_layout3; the pager
            // only asks for 0 to 3 because getCount returns 4.
            if (position == 0) {
                v = inflater.inflate(R.layout.intro_screen_layout, container, false);
            } else if (position == 1) {
                v = inflater.inflate(R.layout.intro_screen_layout2, container, false);
            } else if (position == 2) {
                v = inflater.inflate(R.layout.intro_screen_layout3, container, false);
            } else if (position == 3) {
                v = inflater.inflate(R.layout.intro_screen_layout4, container, false);
            }
            // The pager expects instantiateItem to add the view itself. The returned view is the
            // key later passed to isViewFromObject and destroyItem.
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Done in onResume rather than onCreate so the navigation bar is hidden again each time
        // the activity comes back to the foreground.
        View decorView = getWindow().getDecorView();
        // Hide the navigation bar.
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_intro);

        viewPager = findViewById(R.id.viewPager);
        skipButton = findViewById(R.id.skipButton);
        nextButton = findViewById(R.id.next);
        adapter = new IntroPagerAdapter();
        viewPager.setAdapter(adapter);
        // All indicator and button updates are made in onPageScrolled, which the pager calls
        // throughout any scroll, whether it comes from a swipe or from setCurrentItem; the other
        // two callbacks do nothing.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int newPosition = viewPager.getCurrentItem();

                // On the last page (index 3) the next button gets a different arrow icon and skip
                // is removed with GONE, since next itself ends the intro there.
                if (newPosition == 3) {
                    nextButton.setBackgroundResource(R.drawable.baseline_east_white_36dp);
                    skipButton.setVisibility(View.GONE);
                } else {
                    nextButton.setBackgroundResource(R.drawable.baseline_arrow_forward_ios_white_24dp);
                    skipButton.setVisibility(View.VISIBLE);

                }
                // The pager reports as position the leftmost page currently showing, so during a
                // swipe from page 1 to page 2 this stays 1 until the swipe settles.
                currentPage = position;
                // Tint the four page indicators for the current page.
                int color1 = 0, color2 = 0, color3 = 0, color4 = 0;
                // Colours are assigned by each indicator's distance from the position. For
                // example, at position 2 the four indicators get thirdColor, secondColor,
                // firstColor and secondColor.
                if (position == 0) {
                    color1 = Color.parseColor(firstColor);
                    color2 = Color.parseColor(secondColor);
                    color3 = Color.parseColor(thirdColor);
                    color4 = Color.parseColor(fourthColor);
                } else if (position == 1) {
                    color1 = Color.parseColor(secondColor);
                    color2 = Color.parseColor(firstColor);
                    color3 = Color.parseColor(secondColor);
                    color4 = Color.parseColor(thirdColor);
                } else if (position == 2) {
                    color1 = Color.parseColor(thirdColor);
                    color2 = Color.parseColor(secondColor);
                    color3 = Color.parseColor(firstColor);
                    color4 = Color.parseColor(secondColor);
                } else if (position == 3) {
                    color1 = Color.parseColor(fourthColor);
                    color2 = Color.parseColor(thirdColor);
                    color3 = Color.parseColor(secondColor);
                    color4 = Color.parseColor(firstColor);
                }
                // Each background is wrapped with DrawableCompat so that setTint also works on
                // older platform versions, then set back on its view; the four blocks differ only
                // in view id and colour.
                Drawable bg1 = DrawableCompat.wrap(findViewById(R.id.view0).getBackground());
                DrawableCompat.setTint(bg1, color1);
                findViewById(R.id.view0).setBackground(bg1);
                Drawable bg2 = DrawableCompat.wrap((Drawable) findViewById(R.id.view1).getBackground());
                DrawableCompat.setTint(bg2, color2);
                findViewById(R.id.view1).setBackground(bg2);
                Drawable bg3 = DrawableCompat.wrap((Drawable) findViewById(R.id.view2).getBackground());
                DrawableCompat.setTint(bg3, color3);
                findViewById(R.id.view2).setBackground(bg3);
                Drawable bg4 = DrawableCompat.wrap((Drawable) findViewById(R.id.view3).getBackground());
                DrawableCompat.setTint(bg4, color4);
                findViewById(R.id.view3).setBackground(bg4);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Skip ends the intro from any page.
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishIntro(AppIntroActivity.this);

            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the last page next ends the intro; on any other page it advances one page,
                // and the resulting scroll makes onPageScrolled update the indicators.
                if (viewPager.getCurrentItem() == 3) {
                    finishIntro(AppIntroActivity.this);
                } else {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
            }
        });


    }


}
