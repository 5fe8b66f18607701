package com.torlera.live.game.jungle.model;

/**
 * The forest IM group's status message: {"data": {game_status, info}}.
 */
public class HnJungleGameStatusImMessage {

    private HnJunglePushGameStatusModel.DBean data;

    public HnJunglePushGameStatusModel.DBean getData() {
        return data;
    }

    public void setData(HnJunglePushGameStatusModel.DBean data) {
        this.data = data;
    }
}
