/*
 * Decides which seat's mic-card hint view is visible in a LiveActivityV2 that is not a
 * LiveAnchorActivityV2 and reports a mic card. One static chosen seat position is shared by every
 * call. pick sets it at random from a list of seat positions and keeps it while that seat stays
 * listed. bind shows a card only for the participant at that position. When bind finds a
 * participant with no choice, or finds the chosen seat no longer a participant, it hides the card
 * and posts a call to the activity's refreshMicCardHint.
 */
package com.torlera.live.utils;

import android.content.Context;
import android.view.View;

import com.torlera.live.activityv2.LiveActivityV2;
import com.torlera.live.activityv2.LiveAnchorActivityV2;

import java.util.List;
import java.util.Random;

/**
 * 上麦随机后，在麦位卡片上显示提示。
 */
public final class MicCardSeatHint {

    public static final String PAYLOAD = "mic_card_hint";

    private static final Random RANDOM = new Random();

    /**
     * -1 means no seat is chosen; being static, the choice persists across calls until cleared or
     * replaced by pick.
     */
    private static int chosenPosition = -1;

    private MicCardSeatHint() {
    }

    public static boolean shouldShow(Context context) {
        if (!(context instanceof LiveActivityV2)
                || context instanceof LiveAnchorActivityV2) {
            return false;
        }
        return ((LiveActivityV2) context).hasMicCard();
    }

    public static void clearChoice() {
        chosenPosition = -1;
    }

    public static boolean hasChoice() {
        return chosenPosition >= 0;
    }

    public static boolean isChosen(int participantPosition) {
        return participantPosition >= 0 && participantPosition == chosenPosition;
    }

    /**
     * 在给定席位中随机选一个；已有选择则保持。
     */
    public static int pick(List<Integer> maleSeatPositions) {
        if (maleSeatPositions == null || maleSeatPositions.isEmpty()) {
            chosenPosition = -1;
            return -1;
        }
        // Keeps an earlier choice that is still listed, e.g. choice 3 with list [1, 3, 5] returns
        // 3 without a new draw.
        if (maleSeatPositions.contains(chosenPosition)) {
            return chosenPosition;
        }
        // Otherwise draws one index at random from 0 to size minus one.
        chosenPosition = maleSeatPositions.get(
                RANDOM.nextInt(maleSeatPositions.size()));
        return chosenPosition;
    }

    public static void apply(View card, boolean visible) {
        if (card == null) {
            return;
        }
        card.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 麦位卡片可见性：未上麦隐藏；已上麦仅随机命中者显示，其余隐藏。
     */
    public static void bind(View card, boolean isParticipant, int participantPosition,
                            Context context) {
        if (!shouldShow(context)) {
            apply(card, false);
            return;
        }
        if (isParticipant && !hasChoice()) {
            apply(card, false);
            requestRepick(context, card);
            return;
        }
        // The chosen seat is no longer occupied by a participant, so the choice is dropped before
        // a repick is requested.
        if (!isParticipant && isChosen(participantPosition)) {
            clearChoice();
            apply(card, false);
            requestRepick(context, card);
            return;
        }
        apply(card, isParticipant && isChosen(participantPosition));
    }

    private static void requestRepick(Context context, View card) {
        if (!(context instanceof LiveActivityV2) || card == null) {
            return;
        }
        LiveActivityV2 activity = (LiveActivityV2) context;
        // Posted to the view's queue so the refresh runs after the current bind returns, and
        // skipped if the activity is closing by then.
        card.post(() -> {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                activity.refreshMicCardHint();
            }
        });
    }
}
