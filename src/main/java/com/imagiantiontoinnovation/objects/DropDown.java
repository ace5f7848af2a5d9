/*
 * Shows, hides and routes the buttons of a menu container. The constructor hides the container and
 * makes this object the click handler of all five buttons. showHideMenu and hideMenu change only
 * its visibility, and onClick maps the tapped button's id to one method of the listener.
 * setOnbuttonListener has to run before any button is tapped, because onClick calls the listener
 * without checking it.
 */
package com.imagiantiontoinnovation.objects;

import android.app.Activity;
import android.view.View;

import com.Garbemex.MalayIslamicBooks.R;

/**
 * The drop-down menu under a screen's "more" button: five buttons in a container that starts
 * hidden. Each button calls its method on the listener that the screen sets.
 */
public class DropDown implements View.OnClickListener {
    private final View container;
    /**
     * Null until setOnbuttonListener runs; each call replaces the previous listener rather than
     * adding to it.
     */
    private OndropDownButtonListener listener;

    public DropDown(Activity activity, View container) {
        this.container = container;
        container.setVisibility(View.GONE);
        container.findViewById(R.id.rateus).setOnClickListener(this);
        container.findViewById(R.id.moreapps).setOnClickListener(this);
        container.findViewById(R.id.likepage).setOnClickListener(this);
        container.findViewById(R.id.invitefriends).setOnClickListener(this);
        container.findViewById(R.id.settings).setOnClickListener(this);
    }

    public void setOnbuttonListener(OndropDownButtonListener listener) {
        this.listener = listener;
    }

    public void showHideMenu() {
        // VISIBLE turns into GONE, and any other state, GONE or INVISIBLE, turns into VISIBLE.
        container.setVisibility(container.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void hideMenu() {
        container.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rateus:
                listener.onRateUsClick();
                break;
            case R.id.moreapps:
                listener.onMoreAppClick();
                break;
            case R.id.likepage:
                listener.onFblikeClick();
                break;
            case R.id.invitefriends:
                listener.onInviteFriendsClick();
                break;
            case R.id.settings:
                listener.onSettingsClick();
                break;
            // Only the five ids registered in the constructor reach this handler, so this branch
            // does nothing.
            default:
                break;
        }
    }

    public interface OndropDownButtonListener {
        void onSettingsClick();

        void onRateUsClick();

        void onMoreAppClick();

        void onInviteFriendsClick();

        void onFblikeClick();
    }
}
