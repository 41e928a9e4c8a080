/*
 * Runnable that moves a drop-letter game forward after a letter is finished by removing the first
 * entry of usedLetters. If none remain, it plays a cheer, shows the completed-level text, fires
 * confetti and schedules a back press five seconds later. Otherwise it rebuilds the drop area from
 * drop_letter_layout and calls setupRound for the next letter.
 */
package app.ui;

import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.StringHelper;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class LevelCompleteRunnable implements Runnable {

    public final DropLetterFragment2 owner;
    public final ConstraintLayout layout;

    public LevelCompleteRunnable(DropLetterFragment2 owner, ConstraintLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void run() {
        // remove(0) throws on an empty list, so this runnable may run at most once for each entry
        // still in usedLetters.
        owner.usedLetters.remove(0);
        if (owner.usedLetters.isEmpty()) {
            layout.setVisibility(View.GONE);
            owner.successEffectPlayer = MediaPlayer.create(owner.hostActivity, R.raw.kids_cheer);
            owner.successEffectPlayer.start();
            owner.rootView.findViewById(R.id.mprompter_view).setVisibility(View.VISIBLE);
            TextView levelText = owner.rootView.findViewById(R.id.level_per);
            levelText.setText(StringHelper.newBuilder("Level ")
                    .append(DropLetterFragment2.levelNumber)
                    .append("\nCompleted").toString());
            KonfettiView konfetti = owner.confettiView;
            ParticleSystem builder = StringHelper.newParticleSystem(konfetti, konfetti);
            int[] colors = new int[]{-256, -16711936, -65536, -65281, -16776961};
            builder.addColors(colors);
            builder.setDirection(90.0, 90.0);
            builder.setSpeed(1.0f, 5.0f);
            builder.setFadeOutEnabled(true);
            builder.setTimeToLive(2000L);
            builder.addShapes(Shape.Square.INSTANCE, Shape.Circle.INSTANCE);
            builder.addSizes(new Size(12, 33.0f));
            builder.setPosition(-50.0f, owner.confettiView.getWidth() + 50.0f, -50.0f, -50.0f);
            Handler handler = StringHelper.createDelayedHandler(builder, 140, 3000L);
            // The back press runs 5000 ms after posting, on the handler returned by
            // createDelayedHandler.
            handler.postDelayed(new BackPressRunnable2(owner), 5000L);
            Log.i("mKiddo", "level completed");
        } else {
            // The drop area is emptied and refilled with a fresh drop_letter_layout at
            // match-parent size (-1) before setupRound looks up its views.
            owner.dropRoot.removeAllViews();
            View newView = owner.getLayoutInflater().inflate(R.layout.drop_letter_layout, null);
            owner.dropRoot.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            newView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            owner.dropRoot.addView(newView);
            owner.vectorPath = owner.rootView.findViewById(R.id.menu_view);
            owner.vectorPath.setVectorDrawable(R.drawable.animal);
            owner.setupRound();
            layout.setVisibility(View.GONE);
        }
    }
}
