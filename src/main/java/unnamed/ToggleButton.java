/*
 * A sprite button that flips between an off look and an on look on each fire key, and posts the
 * action for the new state through Game.postMessage.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class ToggleButton extends SpriteItem {
    
    public int onFrame;
    public int onTransform;
    
    public Pair onAction;
    
    public boolean on;
    
    public ToggleButton(Sprite sprite, int frame, int transform, int onFrame, int onTransform, Pair offAction, Pair onAction, boolean isOn) {
        super(sprite, frame, transform);
        this.onFrame = onFrame;
        this.onTransform = onTransform;
        // The inherited command field holds the off action.
        this.command = offAction;
        this.onAction = onAction;
        this.on = isOn;
    }

    public final void paint(Graphics g) {
        if (this.on) {
            this.sprite.setFrame(this.onFrame);
            this.sprite.setTransform(this.onTransform);
        } else {
            this.sprite.setFrame(this.frame);
            this.sprite.setTransform(this.transform);
        }

        this.sprite.setPosition(this.posX, this.posY);
        this.sprite.paint(g);
    }

    public final void onFireKey() {
        // The state flips first, so the message matches the new state: turning on posts onAction,
        // and turning off posts command.
        this.on = !this.on;
        if (this.on) {
            Game.postMessage(this.onAction);
        } else {
            Game.postMessage(this.command);
        }
        refresh();
    }

    public final void release() {
        super.release();
        this.onAction = null;
    }
}
