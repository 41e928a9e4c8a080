/*
 * Runs a children's sound-board screen as a Fragment: touching pads, keys, letter buttons, animal
 * pictures or body-part pictures plays a short sample from one shared SoundPool, while instrument
 * icons switch between three navigation panels and arrow buttons page through grouped panels.
 * onCreate reads the mode name and category from the arguments, and onCreateView then inflates the
 * layout, finds every view, wires the listeners, loads all samples and finally calls setupMode,
 * which uses the mode name to decide which panel and decoration to show. selectedGroup and
 * selectedMode are counters that the arrow listeners change before calling the static update
 * helpers, and soundName, startTime and sessionKey feed each session report. onDestroyView
 * releases the SoundPool and stops the endless drift animators that setupMode started.
 */
package app.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.download.DragAssets;
import androidx.constraintlayout.widget.ConstraintSet;

import java.util.ArrayList;
import java.util.List;

import kotlin.random.Random;

/**
 * Holds every view and sample id in public fields, so the static helpers and the listener objects
 * built with this fragment read and change them directly; onCreateView must fill them before any
 * listener fires.
 */
public class ProfilePresenter extends Fragment {
    /**
     * Inflated root from onCreateView; every findViewById in that method searches under it.
     */
    public View rootView;
    public ImageButton homeButton;
    public ImageButton dramsButton;
    public ImageButton pianoButton;
    public ImageButton xylophoneButton;

    public ImageButton modeButtonA;
    public ImageButton modeButtonB;
    public ImageButton modeButtonC;
    public ImageButton modeButtonD;
    public ImageButton modeButtonE;
    public ImageButton modeButtonF;
    public ImageButton modeButtonG;
    public ImageButton modeButtonH;

    public ImageButton padButton1;
    public ImageButton padButton2;
    public ImageButton padButton3;
    public ImageButton padButton4;
    public ImageButton padButton5;
    public ImageButton padButton6;
    public ImageButton padButton7;
    public ImageButton padButton8;
    public ImageButton keyButton1;
    public ImageButton keyButton2;
    public ImageButton keyButton3;
    public ImageButton keyButton4;
    public ImageButton keyButton5;
    public ImageButton keyButton6;
    public ImageButton keyButton7;
    public ImageButton keyButton8;
    public ImageButton keyButton9;
    public ImageButton keyButton10;
    public ImageButton keyButton11;
    public ImageButton keyButton12;
    public ImageButton keyButton13;
    public ImageButton keyButton14;
    public ImageButton nextGroupButton;
    public ImageButton prevGroupButton;
    public ImageButton nextPageButton;
    public ImageButton prevPageButton;

    /**
     * Released in this class by onPause and releasePlayer, but nothing in this class assigns it,
     * so any player arrives through this public field.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Sample ids returned by SoundPool.load in onCreateView, each paired with one button or
     * picture by bindSoundButton or bindSoundTouch. Loading runs in the background, so a touch
     * that comes before its sample has finished loading may play nothing.
     */
    public Integer padSoundId1,padSoundId2,padSoundId3,padSoundId4,padSoundId5,padSoundId6,padSoundId7,padSoundId8;
    public Integer keySoundId1,keySoundId2,keySoundId3,keySoundId4,keySoundId5,keySoundId6,keySoundId7,keySoundId8,keySoundId9,keySoundId10,keySoundId11,keySoundId12,keySoundId13,keySoundId14;
    public Integer animalSoundId1,animalSoundId2,animalSoundId3,animalSoundId4,animalSoundId5,animalSoundId6,animalSoundId7,animalSoundId8,animalSoundId9,animalSoundId10,animalSoundId11,animalSoundId12,animalSoundId13,animalSoundId14,animalSoundId15,animalSoundId16,animalSoundId17,animalSoundId18,animalSoundId19,animalSoundId20;
    public Integer letterSoundId1,letterSoundId2,letterSoundId3,letterSoundId4,letterSoundId5,letterSoundId6,letterSoundId7,letterSoundId8,letterSoundId9,letterSoundId10,letterSoundId11,letterSoundId12,letterSoundId13,letterSoundId14,letterSoundId15,letterSoundId16,letterSoundId17,letterSoundId18,letterSoundId19,letterSoundId20,letterSoundId21,letterSoundId22,letterSoundId23,letterSoundId24,letterSoundId25,letterSoundId26;
    public Integer bodyPartSoundId1,bodyPartSoundId2,bodyPartSoundId3,bodyPartSoundId4,bodyPartSoundId5,bodyPartSoundId6,bodyPartSoundId7,bodyPartSoundId8,bodyPartSoundId9,bodyPartSoundId10,bodyPartSoundId11,bodyPartSoundId12;
    /**
     * Created in onCreateView and released and set to null in onDestroyView; the touch listeners
     * read this field at the moment of each touch, not when they are bound.
     */
    public SoundPool soundPool;
    public View panelOne;
    public View panelTwo;

    public View panelThree;
    /**
     * Set once in onCreateView and never reset, so every reportDuration call measures from view
     * creation, not from the previous report.
     */
    public long startTime = 0;
    public long endTime = 0;
    /**
     * Built as category, an underscore and startTime; with category "Music" and startTime 12345 it
     * is "Music_12345".
     */
    public String sessionKey = "";
    public String category = "";
    /**
     * Name sent with each report; setupMode sets it from the mode, and bindCategoryTouch
     * overwrites it with the name of the instrument just touched.
     */
    public String soundName = "";

    /**
     * Shows target and hides the other three with GONE, so they take no layout space; all four
     * buttons must be non-null.
     */
    public static void showOnlyButton(ProfilePresenter fragment, ImageButton target, ImageButton one, ImageButton two, ImageButton three) {
        target.setVisibility(View.VISIBLE);
        one.setVisibility(View.GONE);
        two.setVisibility(View.GONE);
        three.setVisibility(View.GONE);
    }

    /**
     * Shows target, hides the other three panels with GONE, then plays the bounce animation on
     * target's first five children one after another. target must be a ViewGroup with at least
     * five children, and hostActivity must already be set because every animation is loaded from
     * it; children after the fifth get no animation.
     */
    public final void showGroup(View target, View one, View two, View three) {
        target.setVisibility(View.VISIBLE);
        one.setVisibility(View.GONE);
        two.setVisibility(View.GONE);
        three.setVisibility(View.GONE);

        ViewGroup parent = (ViewGroup) target;

        View one2 = parent.getChildAt(0);
        View two2 = parent.getChildAt(1);
        View three2 = parent.getChildAt(2);
        View four = parent.getChildAt(3);
        View five = parent.getChildAt(4);

        // Five separate Animation objects are loaded because each carries its own listener that
        // starts the next child; one shared object could hold only a single listener.
        Animation a1 = AnimationUtils.loadAnimation(ProfilePresenter.this.hostActivity, R.anim.bounce_from_top_animal);
        Animation a2 = AnimationUtils.loadAnimation(ProfilePresenter.this.hostActivity, R.anim.bounce_from_top_animal);
        Animation a3 = AnimationUtils.loadAnimation(ProfilePresenter.this.hostActivity, R.anim.bounce_from_top_animal);
        Animation a4 = AnimationUtils.loadAnimation(ProfilePresenter.this.hostActivity, R.anim.bounce_from_top_animal);
        Animation a5 = AnimationUtils.loadAnimation(ProfilePresenter.this.hostActivity, R.anim.bounce_from_top_animal);

        // Each child starts its animation when the previous one ends
        one2.startAnimation(a1);
        // Attached right after startAnimation; view animations only advance during later drawing,
        // so the listener is in place before the first animation can end. When a1 ends the second
        // child starts, and so on down the chain.
        a1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                two2.startAnimation(a2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        a2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                three2.startAnimation(a3);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        a3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                four.startAnimation(a4);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        a4.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                five.startAnimation(a5);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Last link: its end starts nothing, so the chain stops at the fifth child.
        a5.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Each instrument touch in bindCategoryTouch makes one of these three visible and the other
     * two GONE.
     */
    public View navPanelA;
    public View navPanelB;
    public View navPanelC;

    public View introPanel;
    public View animalPanel;
    public LinearLayout rowLayoutA;
    public LinearLayout rowLayoutB;
    public LinearLayout rowLayoutC;
    public ConstraintLayout sceneLayout;
    /**
     * Endless drift animators started by setupMode; kept here so onDestroyView can cancel them.
     */
    public List<ObjectAnimator> cloudAnimators = new ArrayList<>();

    public ImageButton letterButton1;
    public ImageButton letterButton2;
    public ImageButton letterButton3;
    public ImageButton letterButton4;
    public ImageButton letterButton5;
    public ImageButton letterButton6;
    public ImageButton letterButton7;
    public ImageButton letterButton8;
    public ImageButton letterButton9;
    public ImageButton letterButton10;
    public ImageButton letterButton11;
    public ImageButton letterButton12;
    public ImageButton letterButton13;
    public ImageButton letterButton14;
    public ImageButton letterButton15;
    public ImageButton letterButton16;
    public ImageButton letterButton17;
    public ImageButton letterButton18;
    public ImageButton letterButton19;
    public ImageButton letterButton20;
    public ImageButton letterButton21;
    public ImageButton letterButton22;
    public ImageButton letterButton23;
    public ImageButton letterButton24;
    public ImageButton letterButton25;
    public ImageButton letterButton26;

    public ImageView animalImage1;
    public ImageView animalImage2;
    public ImageView animalImage3;
    public ImageView animalImage4;
    public ImageView animalImage5;
    public ImageView animalImage6;
    public ImageView animalImage7;
    public ImageView animalImage8;
    public ImageView animalImage9;
    public ImageView animalImage10;
    public ImageView animalImage11;
    public ImageView animalImage12;
    public ImageView animalImage13;
    public ImageView animalImage14;
    public ImageView animalImage15;
    public ImageView animalImage16;
    public ImageView animalImage17;
    public ImageView animalImage18;
    public ImageView animalImage19;
    public ImageView animalImage20;

    public ImageView bodyPartImage1;
    public ImageView bodyPartImage2;
    public ImageView bodyPartImage3;
    public ImageView bodyPartImage4;
    public ImageView bodyPartImage5;
    public ImageView bodyPartImage6;
    public ImageView bodyPartImage7;
    public ImageView bodyPartImage8;
    public ImageView bodyPartImage9;
    public ImageView bodyPartImage10;
    public ImageView bodyPartImage11;
    public ImageView bodyPartImage12;

    /**
     * The four pages of grouped content; updateGroupState shows the one matching selectedGroup.
     */
    public View groupPanelA;
    public View groupPanelB;
    public View groupPanelC;
    public View groupPanelD;
    /**
     * Page counter for the group panels, held between 1 and 4 because updateGroupState hides the
     * previous arrow at 1 and the next arrow at 4, so neither can be pressed past an end.
     */
    public int selectedGroup = 1;
    /**
     * Page counter for panelOne and panelTwo, held between 1 and 2 the same way by
     * updatePageState.
     */
    public int selectedMode = 1;

    /**
     * Copies the launch arguments into fields before onCreateView needs them: param2 becomes
     * modeName, which setupMode compares, and param3 becomes category, which starts sessionKey and
     * goes into each report. Without arguments, modeName stays null and category stays empty.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            String arg1 = getArguments().getString("param1");
            String arg2 = getArguments().getString("param2");
            modeName = arg2;
            String name = getArguments().getString("param3");
            category =  name;
        }

        // Logs the string form of DragAssets.sortItems() under the tag mKiddo; the result is not
        // kept.
        Log.d("mKiddo",DragAssets.sortItems().toString());
    }

    public String modeName;

    /**
     * Activity captured in onCreateView; it is the Context for every animation load,
     * SoundPool.load, drawable lookup and report.
     */
    public Activity hostActivity;
    /**
     * Passed as the last argument of SoundPool.play, which is the playback rate, not a loudness;
     * 1.0 plays each sample at normal speed, and the left and right volumes are fixed at 1 in the
     * calls.
     */
    public float volume = 1.0f;

    /**
     * Builds the whole screen in one pass, and the order matters: hostActivity is set before any
     * animation or sample is loaded, views are found before listeners and animations use them, the
     * SoundPool and its ids exist before the sound buttons are bound, and setupMode runs last
     * because it needs the mode panels and scene layout. The first reportDuration call happens
     * right away, so its duration is 0 seconds.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(2131624093, container, false);

        this.hostActivity = this.getActivity();
        // startTime is taken before sessionKey is built so the key carries the same value the
        // reports measure from.
        startTime = System.currentTimeMillis();
        sessionKey = category +  "_" + startTime;

        navPanelA = rootView.findViewById(R.id.panel_one);
        navPanelB = rootView.findViewById(R.id.panel_two);
        navPanelC = rootView.findViewById(R.id.panel_three);

        introPanel = rootView.findViewById(R.id.intro_panel);
        animalPanel = rootView.findViewById(R.id.animal_panel);
        sceneLayout = rootView.findViewById(R.id.scene_layout);

        groupPanelA = (View) rootView.findViewById(R.id.group_panel_a);
        groupPanelB = (View) rootView.findViewById(R.id.group_panel_b);
        groupPanelC = (View) rootView.findViewById(R.id.group_panel_c);
        groupPanelD = (View) rootView.findViewById(R.id.group_panel_d);


        panelOne = rootView.findViewById(R.id.panel1);
        panelTwo = rootView.findViewById(R.id.panel2);
        panelThree = rootView.findViewById(R.id.panel3);

        homeButton = rootView.findViewById(R.id.home_button);
        // Replaces this fragment in the main container with a new HomePresenter; that tears down
        // this view, which runs onDestroyView and releases the SoundPool.
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomePresenter fragment = HomePresenter.newInstance("param1", "param2");
                getParentFragmentManager().beginTransaction()
                        .replace(R.id.main_activity_container_view, fragment)
                        .commit();
            }
        });

        dramsButton = rootView.findViewById(R.id.drams_icon);
        pianoButton = rootView.findViewById(R.id.piano_icon);
        xylophoneButton = rootView.findViewById(R.id.xylophone_icon);

        // The second argument picks the panel in bindCategoryTouch: 1 shows navPanelA, 22 shows
        // navPanelB and 3 shows navPanelC.
        bindCategoryTouch(pianoButton, 1, "Piano");
        bindCategoryTouch(dramsButton, 22, "Drams");
        bindCategoryTouch(xylophoneButton, 3, "Xylophone");

        modeButtonA = rootView.findViewById(R.id.first_mode_button);
        modeButtonB = rootView.findViewById(R.id.second_mode_button);
        modeButtonC = rootView.findViewById(R.id.third_mode_button);
        modeButtonD = rootView.findViewById(R.id.fourth_mode_button);
        modeButtonE = rootView.findViewById(R.id.fifth_mode_button);
        modeButtonF = rootView.findViewById(R.id.sixth_mode_button);
        modeButtonG = rootView.findViewById(R.id.seventh_mode_button);
        modeButtonH = rootView.findViewById(R.id.eighth_mode_button);

        // Start state: of B, D, F and H only B is visible; A, C, E and G keep the visibility set
        // in the layout.
        showOnlyButton(this, modeButtonB, modeButtonD, modeButtonF, modeButtonH);

        // Only A, C, E and G get click listeners. Each one reveals its partner (B, D, F or H),
        // hides the other three and sets the background music: A stops it, C, E and G each loop
        // their own track.
        modeButtonA.setOnClickListener(new SubmitClickListener(this));
        modeButtonC.setOnClickListener(new MusicStartClickListener(this));
        modeButtonE.setOnClickListener(new PlayMusicClickListener(this));
        modeButtonG.setOnClickListener(new SwitchMusicClickListener(this));

        // Pad, key, letter, animal and body-part views are looked up by numeric id; each field is
        // later paired with one sample.
        padButton1 = rootView.findViewById(2131427947);
        padButton2 = rootView.findViewById(2131427948);
        padButton3 = rootView.findViewById(2131427949);
        padButton4 = rootView.findViewById(2131427950);
        padButton5 = rootView.findViewById(2131427951);
        padButton6 = rootView.findViewById(2131427952);
        padButton7 = rootView.findViewById(2131427953);
        padButton8 = rootView.findViewById(2131427954);
        keyButton1 = rootView.findViewById(2131427774);
        keyButton2 = rootView.findViewById(2131427775);
        keyButton3 = rootView.findViewById(2131427776);
        keyButton4 = rootView.findViewById(2131427777);
        keyButton5 = rootView.findViewById(2131427778);
        keyButton6 = rootView.findViewById(2131427779);
        keyButton7 = rootView.findViewById(2131427975);
        keyButton8 = rootView.findViewById(2131427976);
        keyButton9 = rootView.findViewById(2131427977);
        keyButton10 = rootView.findViewById(2131427978);
        keyButton11 = rootView.findViewById(2131427979);
        keyButton12 = rootView.findViewById(2131427980);
        keyButton13 = rootView.findViewById(2131427981);
        keyButton14 = rootView.findViewById(2131427982);

        rowLayoutA = rootView.findViewById(R.id.row_layout_a);
        rowLayoutB = rootView.findViewById(R.id.row_layout_b);
        rowLayoutC = rootView.findViewById(R.id.row_layout_c);

        letterButton1 = rootView.findViewById(2131428154);
        letterButton2 = rootView.findViewById(2131428165);
        letterButton3 = rootView.findViewById(2131428173);
        letterButton4 = rootView.findViewById(2131428174);
        letterButton5 = rootView.findViewById(2131428175);
        letterButton6 = rootView.findViewById(2131428176);
        letterButton7 = rootView.findViewById(2131428177);
        letterButton8 = rootView.findViewById(2131428178);
        letterButton9 = rootView.findViewById(2131428179);
        letterButton10 = rootView.findViewById(2131428155);
        letterButton11 = rootView.findViewById(2131428156);
        letterButton12 = rootView.findViewById(2131428157);
        letterButton13 = rootView.findViewById(2131428158);
        letterButton14 = rootView.findViewById(2131428159);
        letterButton15 = rootView.findViewById(2131428160);
        letterButton16 = rootView.findViewById(2131428161);
        letterButton17 = rootView.findViewById(2131428162);
        letterButton18 = rootView.findViewById(2131428163);
        letterButton19 = rootView.findViewById(2131428164);
        letterButton20 = rootView.findViewById(2131428166);
        letterButton21 = rootView.findViewById(2131428167);
        letterButton22 = rootView.findViewById(2131428168);
        letterButton23 = rootView.findViewById(2131428169);
        letterButton24 = rootView.findViewById(2131428170);
        letterButton25 = rootView.findViewById(2131428171);
        letterButton26 = rootView.findViewById(2131428172);

        prevGroupButton = rootView.findViewById(R.id.prev_group_button);
        nextGroupButton = rootView.findViewById(R.id.next_group_button);
        prevPageButton = rootView.findViewById(R.id.prev_page_button);
        nextPageButton = rootView.findViewById(R.id.next_page_button);

        animalImage1 = rootView.findViewById(2131428066);
        animalImage2 = rootView.findViewById(2131428077);
        animalImage3 = rootView.findViewById(2131428079);
        animalImage4 = rootView.findViewById(2131428080);
        animalImage5 = rootView.findViewById(2131428081);
        animalImage6 = rootView.findViewById(2131428082);
        animalImage7 = rootView.findViewById(2131428083);
        animalImage8 = rootView.findViewById(2131428084);
        animalImage9 = rootView.findViewById(2131428085);
        animalImage10 = rootView.findViewById(2131428067);
        animalImage11 = rootView.findViewById(2131428068);
        animalImage12 = rootView.findViewById(2131428069);
        animalImage13 = rootView.findViewById(2131428070);
        animalImage14 = rootView.findViewById(2131428071);
        animalImage15 = rootView.findViewById(2131428072);
        animalImage16 = rootView.findViewById(2131428073);
        animalImage17 = rootView.findViewById(2131428074);
        animalImage18 = rootView.findViewById(2131428075);
        animalImage19 = rootView.findViewById(2131428076);
        animalImage20 = rootView.findViewById(2131428078);
        bodyPartImage1 = rootView.findViewById(2131428098);
        bodyPartImage2 = rootView.findViewById(2131428102);
        bodyPartImage3 = rootView.findViewById(2131428103);
        bodyPartImage4 = rootView.findViewById(2131428104);
        bodyPartImage5 = rootView.findViewById(2131428105);
        bodyPartImage6 = rootView.findViewById(2131428106);
        bodyPartImage7 = rootView.findViewById(2131428107);
        bodyPartImage8 = rootView.findViewById(2131428108);
        bodyPartImage9 = rootView.findViewById(2131428109);
        bodyPartImage10 = rootView.findViewById(2131428099);
        bodyPartImage11 = rootView.findViewById(2131428100);
        bodyPartImage12 = rootView.findViewById(2131428101);

        // Opens on the first group with its children bouncing in, matching the starting
        // selectedGroup of 1.
        showGroup(groupPanelA, groupPanelB, groupPanelC, groupPanelD);

        // Changes the counter first, then lets updateGroupState redo the arrows and the shown
        // panel; pressing previous on page 2 gives 1, hides the previous arrow and shows
        // groupPanelA.
        prevGroupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedGroup--;
                updateGroupState(ProfilePresenter.this);
            }
        });

        nextGroupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedGroup++;
                updateGroupState(ProfilePresenter.this);
            }
        });

        // Opens on panelOne, matching the starting selectedMode of 1.
        animateChildrenSequence(panelOne, panelTwo);

        prevPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedMode--;
                updatePageState(ProfilePresenter.this);
            }
        });

        nextPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedMode++;
                updatePageState(ProfilePresenter.this);
            }
        });

        // The builder's defaults allow one stream at a time, so starting a new sample can stop one
        // that is still playing.
        soundPool = new SoundPool.Builder().build();
        // Each load takes the context, a sound resource and priority 1, and returns a sample id
        // right away while decoding goes on in the background.
        padSoundId1 = soundPool.load(hostActivity, 2131886156, 1);
        padSoundId2 = soundPool.load(hostActivity, 2131886155, 1);
        padSoundId3 = soundPool.load(hostActivity, 2131886130, 1);
        padSoundId4 = soundPool.load(hostActivity, 2131886140, 1);
        padSoundId5 = soundPool.load(hostActivity, 2131886148, 1);
        padSoundId6 = soundPool.load(hostActivity, 2131886122, 1);
        padSoundId7 = soundPool.load(hostActivity, 2131886146, 1);
        padSoundId8 = soundPool.load(hostActivity, 2131886157, 1);

        keySoundId1 = soundPool.load(hostActivity, 2131886128, 1);
        keySoundId2 = soundPool.load(hostActivity, 2131886129, 1);
        keySoundId3 = soundPool.load(hostActivity, 2131886126, 1);
        keySoundId4 = soundPool.load(hostActivity, 2131886127, 1);
        keySoundId5 = soundPool.load(hostActivity, 2131886123, 1);
        keySoundId6 = soundPool.load(hostActivity, 2131886125, 1);
        keySoundId7 = soundPool.load(hostActivity, 2131886227, 1);
        keySoundId8 = soundPool.load(hostActivity, 2131886226, 1);
        keySoundId9 = soundPool.load(hostActivity, 2131886222, 1);
        keySoundId10 = soundPool.load(hostActivity, 2131886223, 1);
        keySoundId11 = soundPool.load(hostActivity, 2131886225, 1);
        keySoundId12 = soundPool.load(hostActivity, 2131886221, 1);
        keySoundId13 = soundPool.load(hostActivity, 2131886224, 1);
        keySoundId14 = soundPool.load(hostActivity, 2131886228, 1);

        animalSoundId1 = soundPool.load(hostActivity, 2131886169, 1);
        animalSoundId2 = soundPool.load(hostActivity, 2131886171, 1);
        animalSoundId3 = soundPool.load(hostActivity, 2131886172, 1);
        animalSoundId4 = soundPool.load(hostActivity, 2131886173, 1);
        animalSoundId5 = soundPool.load(hostActivity, 2131886174, 1);
        animalSoundId6 = soundPool.load(hostActivity, 2131886175, 1);
        animalSoundId7 = soundPool.load(hostActivity, 2131886176, 1);
        animalSoundId8 = soundPool.load(hostActivity, 2131886177, 1);
        animalSoundId9 = soundPool.load(hostActivity, 2131886178, 1);
        animalSoundId10 = soundPool.load(hostActivity, 2131886159, 1);
        animalSoundId11 = soundPool.load(hostActivity, 2131886160, 1);
        animalSoundId12 = soundPool.load(hostActivity, 2131886161, 1);
        animalSoundId13 = soundPool.load(hostActivity, 2131886162, 1);
        animalSoundId14 = soundPool.load(hostActivity, 2131886163, 1);
        animalSoundId15 = soundPool.load(hostActivity, 2131886164, 1);
        animalSoundId16 = soundPool.load(hostActivity, 2131886165, 1);
        animalSoundId17 = soundPool.load(hostActivity, 2131886166, 1);
        animalSoundId18 = soundPool.load(hostActivity, 2131886167, 1);
        animalSoundId19 = soundPool.load(hostActivity, 2131886168, 1);
        animalSoundId20 = soundPool.load(hostActivity, 2131886170, 1);

        letterSoundId1 = soundPool.load(hostActivity, 2131886193, 1);
        letterSoundId2 = soundPool.load(hostActivity, 2131886204, 1);
        letterSoundId3 = soundPool.load(hostActivity, 2131886212, 1);
        letterSoundId4 = soundPool.load(hostActivity, 2131886213, 1);
        letterSoundId5 = soundPool.load(hostActivity, 2131886214, 1);
        letterSoundId6 = soundPool.load(hostActivity, 2131886215, 1);
        letterSoundId7 = soundPool.load(hostActivity, 2131886216, 1);
        letterSoundId8 = soundPool.load(hostActivity, 2131886217, 1);
        letterSoundId9 = soundPool.load(hostActivity, 2131886218, 1);
        letterSoundId10 = soundPool.load(hostActivity, 2131886194, 1);
        letterSoundId11 = soundPool.load(hostActivity, 2131886195, 1);
        letterSoundId12 = soundPool.load(hostActivity, 2131886196, 1);
        letterSoundId13 = soundPool.load(hostActivity, 2131886197, 1);
        letterSoundId14 = soundPool.load(hostActivity, 2131886198, 1);
        letterSoundId15 = soundPool.load(hostActivity, 2131886199, 1);
        letterSoundId16 = soundPool.load(hostActivity, 2131886200, 1);
        letterSoundId17 = soundPool.load(hostActivity, 2131886201, 1);
        letterSoundId18 = soundPool.load(hostActivity, 2131886202, 1);
        letterSoundId19 = soundPool.load(hostActivity, 2131886203, 1);
        letterSoundId20 = soundPool.load(hostActivity, 2131886205, 1);
        letterSoundId21 = soundPool.load(hostActivity, 2131886206, 1);
        letterSoundId22 = soundPool.load(hostActivity, 2131886207, 1);
        letterSoundId23 = soundPool.load(hostActivity, 2131886208, 1);
        letterSoundId24 = soundPool.load(hostActivity, 2131886209, 1);
        letterSoundId25 = soundPool.load(hostActivity, 2131886210, 1);
        letterSoundId26 = soundPool.load(hostActivity, 2131886211, 1);

        bodyPartSoundId1 = soundPool.load(hostActivity, 2131886182, 1);
        bodyPartSoundId2 = soundPool.load(hostActivity, 2131886183, 1);
        bodyPartSoundId3 = soundPool.load(hostActivity, 2131886184, 1);
        bodyPartSoundId4 = soundPool.load(hostActivity, 2131886185, 1);
        bodyPartSoundId5 = soundPool.load(hostActivity, 2131886186, 1);
        bodyPartSoundId6 = soundPool.load(hostActivity, 2131886190, 1);
        bodyPartSoundId7 = soundPool.load(hostActivity, 2131886188, 1);
        bodyPartSoundId8 = soundPool.load(hostActivity, 2131886189, 1);
        bodyPartSoundId9 = soundPool.load(hostActivity, 2131886187, 1);
        bodyPartSoundId10 = soundPool.load(hostActivity, 2131886179, 1);
        bodyPartSoundId11 = soundPool.load(hostActivity, 2131886180, 1);
        bodyPartSoundId12 = soundPool.load(hostActivity, 2131886181, 1);

        // Pads, letters, animals and body parts use bindSoundButton, whose press animation is
        // followed by a release animation; keys use bindSoundTouch with a single animation.
        bindSoundButton(padButton1, padSoundId1);
        bindSoundButton(padButton2, padSoundId2);
        bindSoundButton(padButton3, padSoundId3);
        bindSoundButton(padButton4, padSoundId4);
        bindSoundButton(padButton5, padSoundId5);
        bindSoundButton(padButton6, padSoundId6);
        bindSoundButton(padButton7, padSoundId7);
        bindSoundButton(padButton8, padSoundId8);

        // The pairing for keys 4 to 6 is not by matching number: keyButton6 plays keySoundId4,
        // keyButton4 plays keySoundId5 and keyButton5 plays keySoundId6.
        bindSoundTouch(keyButton1, keySoundId1);
        bindSoundTouch(keyButton2, keySoundId2);
        bindSoundTouch(keyButton3, keySoundId3);
        bindSoundTouch(keyButton6, keySoundId4);
        bindSoundTouch(keyButton4, keySoundId5);
        bindSoundTouch(keyButton5, keySoundId6);
        bindSoundTouch(keyButton7, keySoundId7);
        bindSoundTouch(keyButton8, keySoundId8);
        bindSoundTouch(keyButton9, keySoundId9);
        bindSoundTouch(keyButton10, keySoundId10);
        bindSoundTouch(keyButton11, keySoundId11);
        bindSoundTouch(keyButton12, keySoundId12);
        bindSoundTouch(keyButton13, keySoundId13);
        bindSoundTouch(keyButton14, keySoundId14);

        bindSoundButton(letterButton1, letterSoundId1);
        bindSoundButton(letterButton2, letterSoundId2);
        bindSoundButton(letterButton3, letterSoundId3);
        bindSoundButton(letterButton4, letterSoundId4);
        bindSoundButton(letterButton5, letterSoundId5);
        bindSoundButton(letterButton6, letterSoundId6);
        bindSoundButton(letterButton7, letterSoundId7);
        bindSoundButton(letterButton8, letterSoundId8);
        bindSoundButton(letterButton9, letterSoundId9);
        bindSoundButton(letterButton10, letterSoundId10);
        bindSoundButton(letterButton11, letterSoundId11);
        bindSoundButton(letterButton12, letterSoundId12);
        bindSoundButton(letterButton13, letterSoundId13);
        bindSoundButton(letterButton14, letterSoundId14);
        bindSoundButton(letterButton15, letterSoundId15);
        bindSoundButton(letterButton16, letterSoundId16);
        bindSoundButton(letterButton17, letterSoundId17);
        bindSoundButton(letterButton18, letterSoundId18);
        bindSoundButton(letterButton19, letterSoundId19);
        bindSoundButton(letterButton20, letterSoundId20);
        bindSoundButton(letterButton21, letterSoundId21);
        bindSoundButton(letterButton22, letterSoundId22);
        bindSoundButton(letterButton23, letterSoundId23);
        bindSoundButton(letterButton24, letterSoundId24);
        bindSoundButton(letterButton25, letterSoundId25);
        bindSoundButton(letterButton26, letterSoundId26);

        bindSoundButton(animalImage1, animalSoundId1);
        bindSoundButton(animalImage2, animalSoundId2);
        bindSoundButton(animalImage3, animalSoundId3);
        bindSoundButton(animalImage4, animalSoundId4);
        bindSoundButton(animalImage5, animalSoundId5);
        bindSoundButton(animalImage6, animalSoundId6);
        bindSoundButton(animalImage7, animalSoundId7);
        bindSoundButton(animalImage8, animalSoundId8);
        bindSoundButton(animalImage9, animalSoundId9);
        bindSoundButton(animalImage10, animalSoundId10);
        bindSoundButton(animalImage11, animalSoundId11);
        bindSoundButton(animalImage12, animalSoundId12);
        bindSoundButton(animalImage13, animalSoundId13);
        bindSoundButton(animalImage14, animalSoundId14);
        bindSoundButton(animalImage15, animalSoundId15);
        bindSoundButton(animalImage16, animalSoundId16);
        bindSoundButton(animalImage17, animalSoundId17);
        bindSoundButton(animalImage18, animalSoundId18);
        bindSoundButton(animalImage19, animalSoundId19);
        bindSoundButton(animalImage20, animalSoundId20);
        bindSoundButton(bodyPartImage1, bodyPartSoundId1);
        bindSoundButton(bodyPartImage2, bodyPartSoundId2);
        bindSoundButton(bodyPartImage3, bodyPartSoundId3);
        bindSoundButton(bodyPartImage4, bodyPartSoundId4);
        bindSoundButton(bodyPartImage5, bodyPartSoundId5);
        bindSoundButton(bodyPartImage6, bodyPartSoundId6);
        bindSoundButton(bodyPartImage7, bodyPartSoundId7);

        bindSoundButton(bodyPartImage8, bodyPartSoundId8);
        bindSoundButton(bodyPartImage9, bodyPartSoundId9);
        bindSoundButton(bodyPartImage10, bodyPartSoundId10);
        bindSoundButton(bodyPartImage11, bodyPartSoundId11);
        bindSoundButton(bodyPartImage12, bodyPartSoundId12);

        // setupMode must follow the view lookups above because it shows panels and fills
        // sceneLayout.
        setupMode();
        reportDuration();
        return rootView;
    }

    /**
     * Matches modeName against three string resources in turn and takes the first match; each
     * match shows its own panel and sets soundName. The first mode also makes the three rows
     * bounce and fills sceneLayout with drifting images.
     */
    public final void setupMode() {
        if (modeName.equals(getString(2131951873))) {
            introPanel.setVisibility(View.VISIBLE);
            sceneLayout.setVisibility(View.VISIBLE);
            String name = "Alphabet Sound";
            this.soundName = name;
            // Rows A and C move down, up past the start, and back, while row B starts 45 pixels
            // low, so the rows move out of step.
            animateTranslationY(rowLayoutA, 0.0f, 45.0f, -45.0f, 0.0f);
            animateTranslationY(rowLayoutB, 45.0f, 0.0f, 45.0f, 0.0f);
            animateTranslationY(rowLayoutC, 0.0f, 45.0f, -45.0f, 0.0f);
            // Random-sized images placed at random heights that drift left endlessly
            int k = 0;
            // Runs for k from 0 to 12, adding 13 images.
            for (; k <= 12; k++) {
                double y = Random.Default.nextDouble(0.0, 1.0);
                // nextInt excludes its upper bound, so width is 0 to 299 and height 0 to 349
                // pixels; nextDouble gives a vertical bias in [0, 1), an alpha in [0.4, 0.8) and a
                // starting translationX in [-500, 300).
                int width = Random.Default.nextInt(0, 300);
                int height = Random.Default.nextInt(0, 350);
                double alpha = Random.Default.nextDouble(0.4, 0.8);
                double translationX = Random.Default.nextDouble(-500.0, 300.0);
                ImageView imageView = new ImageView(hostActivity);
                imageView.setImageDrawable(hostActivity.getDrawable(2131232246));
                ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                imageView.setLayoutParams(layoutParams);
                imageView.setAlpha((float) alpha);
                imageView.setTranslationX((float) translationX);
                ConstraintSet constraintSet = new ConstraintSet();
                // The view gets a generated id before it is added, since ConstraintSet addresses
                // views by id.
                imageView.setId(View.generateViewId());
                // Index 0 puts each image first in drawing order, behind the layout's existing
                // children.
                sceneLayout.addView(imageView, 0);
                // The set is cloned after addView so it includes the new image; applyTo then
                // writes the constraints back to sceneLayout.
                constraintSet.clone(sceneLayout);
                // In ConstraintSet the side codes 3, 7 and 4 are TOP, END and BOTTOM; pinning top
                // and bottom to the parent lets the vertical bias y place the image, with 0 at the
                // top and values near 1 near the bottom.
                constraintSet.connect(imageView.getId(), 3, sceneLayout.getId(), 3, 0);
                constraintSet.connect(imageView.getId(), 7, sceneLayout.getId(), 7, 0);
                constraintSet.connect(imageView.getId(), 4, sceneLayout.getId(), 4, 0);
                constraintSet.setVerticalBias(imageView.getId(), (float) y);
                constraintSet.applyTo(sceneLayout);
                // Duration is 4000 to 7999 ms per image, so images drift at different speeds.
                long duration = Random.Default.nextLong(4000L, 8000L);
                // With one value the animator starts from the view's current translationX; an
                // image starting at 200 with a 6000 ms duration moves 1500 pixels left in 6
                // seconds, then jumps back to 200 on each repeat.
                ObjectAnimator cloudAnimator = ObjectAnimator.ofFloat(imageView, "translationX", -1300.0f);
                cloudAnimator.setDuration(duration);
                // INFINITE repeat: these animators run until onDestroyView cancels them.
                cloudAnimator.setRepeatCount(ValueAnimator.INFINITE);
                // The animator goes into cloudAnimators right after start so onDestroyView can
                // reach it.
                cloudAnimator.start();
                cloudAnimators.add(cloudAnimator);
            }
        } else if (modeName.equals(getString(2131951874))) {
            // The animal and body-part modes only show their panel; neither adds animation here.
            animalPanel.setVisibility(View.VISIBLE);
            String name = "Animal Audio";
            this.soundName = name;
        } else if (modeName.equals(getString(2131951875))) {
            panelThree.setVisibility(View.VISIBLE);
            String name = "BodyPart Audio";
            this.soundName = name;
        } else {
            // A mode name that matches none of the three shows no panel here and only sets
            // soundName.
            String name = "Piano";
            this.soundName = name;
        }
    }

    /**
     * Moves target through four translationY values spread evenly over 2000 ms, so each of the
     * three segments lasts about 667 ms; rowLayoutA goes 0, 45, -45, 0 pixels and ends where it
     * began. The animator is not kept and plays once.
     */
    public final void animateTranslationY(View target, float startY, float p1Y, float p2Y, float endY) {
        ObjectAnimator bounceAnimator = ObjectAnimator.ofFloat(target, "translationY", startY, p1Y, p2Y, endY);
        bounceAnimator.setDuration(2000);
        bounceAnimator.start();
    }

    /**
     * Only mediaPlayer is released here; soundPool and the endless drift animators are left
     * to onDestroyView.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /**
     * Frees what the view created: the SoundPool is released and set to null, and every drift
     * animator is cancelled; the list is cleared so a recreated view starts with only its own
     * animators.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        for (ObjectAnimator cloudAnimator : cloudAnimators) {
            cloudAnimator.cancel();
        }
        cloudAnimators.clear();
    }

    /**
     * Sends a session event for the time since view creation in whole seconds; integer division
     * drops the rest, so 125400 ms gives 125. Any exception from the clock math or the send is
     * caught and logged, so a failed report does not break the caller, which may be a touch
     * listener.
     */
    public final void reportDuration() {
        try {
            endTime = System.currentTimeMillis();
            int totalTime = (int) ((endTime - startTime) / 1000);

            // Passes hostActivity, category, sessionKey three times, the duration text twice, a
            // string resource and the current soundName.
            app.common.ShareHelper.sendGameSessionEvent(hostActivity, category, sessionKey, sessionKey, sessionKey, String.valueOf(totalTime), String.valueOf(totalTime), hostActivity.getString(2131951625), soundName);
        } catch (Exception e) {
            Log.d("mKiddo",e.toString());
        }
    }

    /**
     * Static so the arrow listeners can pass the fragment in. It first sets the arrows for the
     * bounds 1 and 4, then shows the matching group panel with its bounce sequence; a value
     * outside 1 to 4 matches no case and leaves the panels as they are.
     */
    public static void updateGroupState(ProfilePresenter fragment) {
        if (fragment.selectedGroup == 1) {
            fragment.prevGroupButton.setVisibility(View.GONE);
        } else {
            fragment.prevGroupButton.setVisibility(View.VISIBLE);
        }

        if (fragment.selectedGroup == 4) {
            fragment.nextGroupButton.setVisibility(View.GONE);
        } else {
            fragment.nextGroupButton.setVisibility(View.VISIBLE);
        }

        // Each case passes the chosen panel first and the other three after it in any order, since
        // showGroup only hides them.
        switch (fragment.selectedGroup) {
            case 1:
                fragment.showGroup(fragment.groupPanelA, fragment.groupPanelB, fragment.groupPanelC, fragment.groupPanelD);
                break;
            case 2:
                fragment.showGroup(fragment.groupPanelB, fragment.groupPanelA, fragment.groupPanelC, fragment.groupPanelD);
                break;
            case 3:
                fragment.showGroup(fragment.groupPanelC, fragment.groupPanelA, fragment.groupPanelB, fragment.groupPanelD);
                break;
            case 4:
                fragment.showGroup(fragment.groupPanelD, fragment.groupPanelA, fragment.groupPanelB, fragment.groupPanelC);
                break;
        }
    }

    /**
     * Same pattern as updateGroupState for two pages: the previous arrow hides at 1, the next
     * arrow at 2, and the matching panel is shown with its six-child bounce sequence.
     */
    public static void updatePageState(ProfilePresenter fragment) {
        if (fragment.selectedMode == 1) {
            fragment.prevPageButton.setVisibility(View.GONE);
        } else {
            fragment.prevPageButton.setVisibility(View.VISIBLE);
        }

        if (fragment.selectedMode == 2) {
            fragment.nextPageButton.setVisibility(View.GONE);
        } else {
            fragment.nextPageButton.setVisibility(View.VISIBLE);
        }

        switch (fragment.selectedMode) {
            case 1:
                // Case 1 hides panelTwo and case 2 hides panelOne, so only one page is ever
                // visible after a switch.
                fragment.animateChildrenSequence(fragment.panelOne, fragment.panelTwo);
                break;
            case 2:
                fragment.animateChildrenSequence(fragment.panelTwo, fragment.panelOne);
                break;
        }
    }

    /**
     * Shows target, hides the other panel, and bounces target's first six children one after
     * another, each starting when the previous one ends. target must be a ViewGroup with at least
     * six children, and hostActivity must already be set.
     */
    public final void animateChildrenSequence(View target, View hide) {
        target.setVisibility(View.VISIBLE);
        hide.setVisibility(View.GONE);
        ViewGroup parent = (ViewGroup) target;

        View one2 = parent.getChildAt(0);
        View two2 = parent.getChildAt(1);
        View three2 = parent.getChildAt(2);
        View four = parent.getChildAt(3);
        View five = parent.getChildAt(4);
        View six = parent.getChildAt(5);

        Animation a1 = AnimationUtils.loadAnimation(ProfilePresenter.this.hostActivity, R.anim.bounce_from_top_animal);
        Animation a2 = AnimationUtils.loadAnimation(ProfilePresenter.this.hostActivity, R.anim.bounce_from_top_animal);
        Animation a3 = AnimationUtils.loadAnimation(ProfilePresenter.this.hostActivity, R.anim.bounce_from_top_animal);
        Animation a4 = AnimationUtils.loadAnimation(ProfilePresenter.this.hostActivity, R.anim.bounce_from_top_animal);
        Animation a5 = AnimationUtils.loadAnimation(ProfilePresenter.this.hostActivity, R.anim.bounce_from_top_animal);
        Animation a6 = AnimationUtils.loadAnimation(ProfilePresenter.this.hostActivity, R.anim.bounce_from_top_animal);

        // Each child starts its animation when the previous one ends
        one2.startAnimation(a1);
        // Same chain as in showGroup, one listener per animation; a6 gets no listener, so the
        // sequence ends at the sixth child.
        a1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                two2.startAnimation(a2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        a2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                three2.startAnimation(a3);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        a3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                four.startAnimation(a4);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        a4.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                five.startAnimation(a5);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        a5.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                six.startAnimation(a6);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Releases the player if one is set; the field keeps its reference afterwards.
     */
    public static void releasePlayer(ProfilePresenter target) {
        if (target.mediaPlayer != null) {
            target.mediaPlayer.release();
        }
    }

    // soundId selects the instrument panel: 1 = piano, 22 = drums, 3 = xylophone
    public final void bindCategoryTouch(View target, Integer soundId, String name) {
        // Sets up one instrument icon: a touch down records the instrument name, sends a report,
        // shrinks the icon and switches the navigation panels; a touch up grows it back. The two
        // animations are loaded once here and reused for every touch on this icon.
        String name2 = name;
        final Animation animationZoomIn = AnimationUtils.loadAnimation(hostActivity, R.anim.scale_up);
        final Animation animationZoomOut = AnimationUtils.loadAnimation(hostActivity, R.anim.scale_down);

        target.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // soundName is set before reportDuration so the report carries the
                        // instrument just touched.
                        soundName = name2;
                        reportDuration();
                        v.startAnimation(animationZoomOut);

                        // soundId is compared to int literals, so the Integer is unboxed. Code 1
                        // shows navPanelA and resets the mode buttons so only B of the second set
                        // is visible, without releasing the player; 3 and 22 release the player
                        // first. Any other code leaves the panels unchanged.
                        if (soundId == 1) {
                            showOnlyButton(ProfilePresenter.this, modeButtonB, modeButtonD, modeButtonF, modeButtonH);
                            navPanelA.setVisibility(View.VISIBLE);
                            navPanelB.setVisibility(View.GONE);
                            navPanelC.setVisibility(View.GONE);
                        } else if (soundId == 3) {
                            releasePlayer(ProfilePresenter.this);
                            navPanelC.setVisibility(View.VISIBLE);
                            navPanelB.setVisibility(View.GONE);
                            navPanelA.setVisibility(View.GONE);
                        } else if (soundId == 22) {
                            releasePlayer(ProfilePresenter.this);
                            navPanelB.setVisibility(View.VISIBLE);
                            navPanelA.setVisibility(View.GONE);
                            navPanelC.setVisibility(View.GONE);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        v.startAnimation(animationZoomIn);
                        break;
                }
                // Returning true consumes every event, so the view gets no click handling from
                // these touches.
                return true;
            }
        });
    }

    /**
     * Touch down starts the press animation and plays the sample once; when the press animation
     * ends, its listener starts the release animation, so the bounce back runs on its own without
     * waiting for touch up. Both animations are loaded once per view and reused on each touch.
     */
    public final void bindSoundButton(View target, Integer soundId) {
        final Animation animationZoomIn = AnimationUtils.loadAnimation(hostActivity, R.anim.letter_button_pressed);
        final Animation animationZoomOut = AnimationUtils.loadAnimation(hostActivity, R.anim.piano_button_pressed);

        target.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.startAnimation(animationZoomOut);
                        // Arguments are sample id, left and right volume 1, priority 1, loop 0 for
                        // a single play, and volume as the rate.
                        soundPool.play(soundId, 1, 1, 1, 0, volume);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                return true;
            }
        });

        animationZoomOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                target.startAnimation(animationZoomIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Like bindSoundButton, but with one drum_pressed animation and no follow-up; the sample still
     * plays on touch down and touch up does nothing.
     */
    public final void bindSoundTouch(View target, Integer soundId) {
        final Animation animationZoomOut = AnimationUtils.loadAnimation(hostActivity, R.anim.drum_pressed);

        target.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.startAnimation(animationZoomOut);
                        soundPool.play(soundId, 1, 1, 1, 0, volume);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                return true;
            }
        });
    }
}
