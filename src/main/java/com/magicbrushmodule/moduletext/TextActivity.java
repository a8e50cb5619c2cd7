/*
 * Shows an editor filled from the incoming "text" extra. On Done it sends back a copy of all
 * incoming extras, with the text and bgDrawable replaced.
 */
package com.magicbrushmodule.moduletext;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.solneza.photoglittereffect.R;

/**
 * Lets the user type the text of a text sticker. Done returns RESULT_OK with the extras it was
 * started with, the typed "text", and "bgDrawable" as a String; back returns RESULT_CANCELED.
 */
public class TextActivity extends Activity {

    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        editText = findViewById(R.id.edit_text);
        // A missing "text" extra gives null, which leaves the field empty.
        editText.setText(getIntent().getStringExtra("text"));
        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copying the incoming extras means every other key the caller sent comes back
                // unchanged.
                Bundle b = new Bundle(getIntent().getExtras());
                b.putString("text", editText.getText().toString());
                // openTextEditor sends bgDrawable as an int, onTextEditRequested as a String; the
                // caller reads it with getString.
                b.putString("bgDrawable", String.valueOf(b.get("bgDrawable")));
                Intent data = new Intent();
                data.putExtras(b);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // An explicit cancel with no data, so the caller receives nothing to apply.
        setResult(RESULT_CANCELED);
        finish();
    }
}
