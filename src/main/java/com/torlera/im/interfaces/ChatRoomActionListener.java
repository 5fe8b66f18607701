package com.torlera.im.interfaces;

import android.view.ViewGroup;

import com.torlera.im.bean.ImMessageBean;

/**
 * What the chat view asks of the screen that holds it.
 */
public interface ChatRoomActionListener {

    void onCloseClick();

    void onChooseImageClick();

    void onCameraClick();

    void onVoiceRecordStart();

    void onVoiceRecordEnd();

    void onVoiceRecordCancel();

    void onLocationClick();

    void onRedPackClick();

    /** A red-pack card in the list was tapped. */
    void onRedPackClick(ImMessageBean msg);

    /** A gift card in the list was tapped. */
    void onGiftClick(ImMessageBean msg);

    void onSendGiftClick();

    void onExClick(ImMessageBean msg);

    void onSendExApplyClick();

    void onTransferClick();

    ViewGroup getImageParentView();
}
