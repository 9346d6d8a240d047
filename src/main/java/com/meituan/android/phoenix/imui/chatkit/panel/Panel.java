/*
 * Keeps the chat input bar's mode in state, and refresh derives the visible views from it. Every
 * button click goes through changeMode. changeMode first sets the state, which refreshes the views
 * and notifies the listener only on a real change, and then requests the operation, so the
 * operation is requested even when the mode stays the same. Locking clears the text, disables
 * every control and moves to FORBIDDEN; unlocking moves from FORBIDDEN back to IDEL. The record
 * controller sets the recording flag through its PanelListener.
 */
package com.meituan.android.phoenix.imui.chatkit.panel;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.phoenix.R;

/**
 * The input bar of the send panel: a voice/text switch, the text field (in voice mode the
 * hold-to-talk button instead), a smiley button, and a plugin button that becomes the send button
 * while there is text. A tap changes the input mode and asks the send panel for the matching
 * operation. The record controller gets the hold-to-talk button through a PanelListener, the edit
 * controller the text field through a Listener.
 */
public class Panel extends LinearLayout {

    public enum InputMode {
        /**
         * FORBIDDEN is entered only through setInputLocked. IDEL shows the same views as TEXT.
         */
        IDEL, TEXT, VOICE, PLUGINS, SMILEYS, FORBIDDEN
    }

    public enum OperationType {
        FOCUS_EDIT, SWITCH_TEXT, SWITCH_VOICE, OPEN_PLUGINS, CLOSE_PLUGINS, OPEN_SMILEYS, CLOSE_SMILEYS,
        CHANGE_PANEL, FORBIDDEN, SEND
    }

    public interface InputPanelListener {
        void onInputModeChanged(InputMode newMode);

        void onOperationRequested(OperationType type);
    }

    /**
     * What the edit controller is given.
     */
    public interface Listener {
        EditText getEditText();
    }

    /**
     * What the record controller is given.
     */
    public interface PanelListener {
        View getRecordButton();

        boolean isRecordEnabled();

        boolean isRecording();

        void setRecording(boolean recording);
    }

    public interface EditView {
        Editable getText();

        void setText(CharSequence text);

        void insertText(CharSequence text);
    }

    /**
     * Starts as IDEL, which shows the text field and the plugin button.
     */
    public InputMode state = InputMode.IDEL;
    public InputPanelListener listener;
    /**
     * Read by the record controller's isRecordEnabled, so a locked bar never allows recording.
     */
    public boolean locked;
    /**
     * Chooses between the release and hold labels on the hold-to-talk button.
     */
    public boolean recording;
    public TextView switchButton;
    public EditText editText;
    public TextView recordButton;
    public TextView smileyButton;
    public TextView pluginButton;
    public TextView sendButton;

    public Panel(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.xmui_input_panel, this, true);
        switchButton = (TextView) findViewById(R.id.input_switch);
        editText = (EditText) findViewById(R.id.input_edit);
        recordButton = (TextView) findViewById(R.id.input_record);
        smileyButton = (TextView) findViewById(R.id.input_smiley);
        pluginButton = (TextView) findViewById(R.id.input_plugin);
        sendButton = (TextView) findViewById(R.id.input_send);
        switchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between VOICE and TEXT. From any other mode, including SMILEYS or
                // PLUGINS, a tap goes to VOICE.
                if (state == InputMode.VOICE) {
                    changeMode(InputMode.TEXT, OperationType.SWITCH_TEXT);
                } else {
                    changeMode(InputMode.VOICE, OperationType.SWITCH_VOICE);
                }
            }
        });
        smileyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap on the smiley button returns to TEXT and asks for the smileys to
                // close.
                if (state == InputMode.SMILEYS) {
                    changeMode(InputMode.TEXT, OperationType.CLOSE_SMILEYS);
                } else {
                    changeMode(InputMode.SMILEYS, OperationType.OPEN_SMILEYS);
                }
            }
        });
        pluginButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap on the plugin button returns to TEXT and asks for the plugins to
                // close.
                if (state == InputMode.PLUGINS) {
                    changeMode(InputMode.TEXT, OperationType.CLOSE_PLUGINS);
                } else {
                    changeMode(InputMode.PLUGINS, OperationType.OPEN_PLUGINS);
                }
            }
        });
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending does not change the mode; the listener handles the send.
                requestOperation(OperationType.SEND);
            }
        });
        // A touch on the field moves to text input; the touch itself still goes to the field.
        editText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Fires only on ACTION_UP and only outside TEXT, so a run of touches in text mode
                // requests no repeated FOCUS_EDIT.
                if (event.getAction() == MotionEvent.ACTION_UP && state != InputMode.TEXT) {
                    changeMode(InputMode.TEXT, OperationType.FOCUS_EDIT);
                }
                return false;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refreshing after each edit swaps the send and plugin buttons as soon as text
                // appears or is cleared.
                refresh();
            }
        });
        // The first refresh matches the views to IDEL with an empty field: the field and plugin
        // button are shown, and the hold-to-talk and send buttons are hidden.
        refresh();
    }

    public void setInputPanelListener(InputPanelListener listener) {
        this.listener = listener;
    }

    public InputMode getState() {
        return state;
    }

    /**
     * The listener hears only real changes.
     */
    public void setState(InputMode state) {
        // Setting the current mode again neither refreshes nor notifies.
        if (this.state == state) {
            return;
        }
        this.state = state;
        refresh();
        if (listener != null) {
            listener.onInputModeChanged(state);
        }
    }

    public final void changeMode(InputMode mode, OperationType operation) {
        setState(mode);
        // The operation is requested whether or not setState changed the mode.
        requestOperation(operation);
    }

    public final void requestOperation(OperationType operation) {
        if (listener != null) {
            listener.onOperationRequested(operation);
        }
    }

    /**
     * Shows the views of the current mode: the hold-to-talk button in voice mode, otherwise the
     * text field; the send button while there is text.
     */
    public void refresh() {
        boolean voice = state == InputMode.VOICE;
        editText.setVisibility(voice ? GONE : VISIBLE);
        recordButton.setVisibility(voice ? VISIBLE : GONE);
        switchButton.setText(voice ? R.string.xmui_input_keyboard : R.string.xmui_input_voice);
        recordButton.setText(recording ? R.string.xmui_record_release : R.string.xmui_record_hold);
        // Voice mode counts as having no text. For example, after typing "hi" and switching to
        // voice, the plugin button shows and send stays hidden.
        boolean hasText = !voice && !TextUtils.isEmpty(editText.getText());
        sendButton.setVisibility(hasText ? VISIBLE : GONE);
        pluginButton.setVisibility(hasText ? GONE : VISIBLE);
        smileyButton.setSelected(state == InputMode.SMILEYS);
        pluginButton.setSelected(state == InputMode.PLUGINS);
    }

    public void setSwitchVisible(boolean visible) {
        switchButton.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * A locked bar shows the hint in the field and takes no input.
     */
    public void setInputLocked(boolean isLocked, String hint) {
        if (!isLocked) {
            enableInput();
            return;
        }
        locked = true;
        // Clearing the text fires the watcher, which refreshes the send and plugin buttons.
        editText.setText(null);
        editText.setHint(hint);
        setControlsEnabled(false);
        // The FORBIDDEN operation is requested even if the bar is already FORBIDDEN.
        changeMode(InputMode.FORBIDDEN, OperationType.FORBIDDEN);
    }

    public void enableInput() {
        locked = false;
        editText.setHint(null);
        setControlsEnabled(true);
        // Only a FORBIDDEN bar moves to IDEL. This notifies the listener of the mode change but
        // requests no operation.
        if (state == InputMode.FORBIDDEN) {
            setState(InputMode.IDEL);
        }
    }

    public final void setControlsEnabled(boolean enabled) {
        editText.setEnabled(enabled);
        switchButton.setEnabled(enabled);
        recordButton.setEnabled(enabled);
        smileyButton.setEnabled(enabled);
        pluginButton.setEnabled(enabled);
        sendButton.setEnabled(enabled);
    }

    public void setRecordController(InputPanelBase recordController) {
        recordController.setListener(new PanelListener() {
            @Override
            public View getRecordButton() {
                return recordButton;
            }

            @Override
            public boolean isRecordEnabled() {
                // Recording is allowed only in voice mode on an unlocked bar.
                return state == InputMode.VOICE && !locked;
            }

            @Override
            public boolean isRecording() {
                return recording;
            }

            @Override
            public void setRecording(boolean isRecording) {
                recording = isRecording;
                // Refreshing swaps the hold-to-talk label between hold and release.
                refresh();
            }
        });
    }

    public void setEditController(PanelContainer editController) {
        editController.setListener(new Listener() {
            @Override
            public EditText getEditText() {
                return editText;
            }
        });
    }

    public EditView getEditView() {
        return new EditView() {
            @Override
            public Editable getText() {
                return editText.getText();
            }

            @Override
            public void setText(CharSequence text) {
                editText.setText(text);
            }

            @Override
            public void insertText(CharSequence text) {
                // A selection of -1 (no cursor) is clamped to 0, so the text goes in at the start.
                int start = Math.max(editText.getSelectionStart(), 0);
                int end = Math.max(editText.getSelectionEnd(), 0);
                // min and max order a reversed selection. For example, a selection from 5 back to
                // 2 replaces characters 2 to 5 with the text.
                editText.getText().replace(Math.min(start, end), Math.max(start, end), text);
            }
        };
    }
}
