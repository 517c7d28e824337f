/*
 * Mutable holder for a parsed kill-switch response: the action, the message to show and the
 * optional buttons, populated from JSON by Gson. The is-checks compare action by identity. A null
 * action therefore makes isOk, isAlert and isKill all false, and the dialog then only dismisses.
 */
package com.dralanor.gokillswitch.internal;

import com.dralanor.gokillswitch.KillswitchAction;
import com.dralanor.gokillswitch.KillswitchButtonType;

import java.util.List;

public class KillswitchInfo {

    /**
     * Null when the response has no action or one the deserializer does not map.
     */
    private KillswitchAction action;

    private String message;

    /**
     * May be null when the response lists no buttons; KillswitchDialog checks for that.
     */
    private List<Button> buttons;

    /**
     * One dialog button. Its type decides its role, and url is read only for URL buttons.
     */
    public static class Button {
        private KillswitchButtonType type;
        private String label;
        private String url;

        public void setType(KillswitchButtonType type) {
            this.type = type;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isCancel() {
            return type == KillswitchButtonType.CANCEL;
        }

        public boolean isUrl() {
            return type == KillswitchButtonType.URL;
        }

        public KillswitchButtonType getType() {
            return type;
        }

        public String getLabel() {
            return label;
        }

        public String getUrl() {
            return url;
        }
    }

    public void setAction(KillswitchAction action) {
        this.action = action;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setButtons(List<Button> buttons) {
        this.buttons = buttons;
    }

    public boolean isOk() {
        return action == KillswitchAction.OK;
    }

    public boolean isAlert() {
        return action == KillswitchAction.ALERT;
    }

    public boolean isKill() {
        return action == KillswitchAction.KILL;
    }

    public KillswitchAction getAction() {
        return action;
    }

    public String getMessage() {
        return message;
    }

    public List<Button> getButtons() {
        return buttons;
    }
}
