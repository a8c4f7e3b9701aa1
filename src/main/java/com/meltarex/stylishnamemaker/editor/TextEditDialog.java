package com.meltarex.stylishnamemaker.editor;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.meltarex.stylishnamemaker.R;
import com.meltarex.stylishnamemaker.TextAddCallback;

/**
 * Text dialog: the user types up to two lines, picks a font and a colour, and "Done" hands all
 * three to the callback.
 */
public class TextEditDialog extends Dialog {
    /** The text being edited; the editor listeners restyle it. */
    EditText textView;
    /** Colour of textView, also the colour the picker opens with. */
    int textColor = Color.BLACK;
    /** Last chosen font name; never null, as FontSpinnerListener compares it. */
    String selectedFont = "Normal";
    /** Spinner entries in adapter order: the placeholder, then every font FontSpinnerListener maps. */
    String[] fontNames = {"Select font", "Black Jar", "BLK CHCRY", "Constanb", "Sans serif", "Monospace",
            "Serif", "Normal", "hemi_head", "hotpizza", "RINGM", "SFSportsNightNS", "ShindlerFont",
            "Font Style1", "Font Style2", "Font Style3", "Font Style4", "Font Style5", "Font Style6",
            "Font Style7", "Font Style8", "Font Style9", "Font Style10", "Font Style11"};
    private final String text;
    private final TextAddCallback callback;

    public TextEditDialog(Context context, String text, TextAddCallback callback) {
        super(context);
        this.text = text;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_editor_dialog);

        textView = (EditText) findViewById(R.id.et_text);
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.addTextChangedListener(new LineLimitWatcher(this));

        Spinner spinner = (Spinner) findViewById(R.id.spinner_font);
        spinner.setAdapter(new FontDropdownAdapter(this, getContext(), R.layout.dropdown_item, fontNames, ""));
        spinner.setOnItemSelectedListener(new FontSpinnerListener(this));

        findViewById(R.id.btn_color).setOnClickListener(new ColorPickerClickListener(this, getContext()));
        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.addTextView(textView.getText().toString(), textColor, selectedFont);
                dismiss();
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
