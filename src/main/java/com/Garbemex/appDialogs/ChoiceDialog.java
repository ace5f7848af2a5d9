/*
 * A base for the settings dialogs. It builds a titled dialog around a ListView of the given
 * choices. A tap passes the chosen element to the subclass's onChoice and then closes the dialog.
 */
package com.Garbemex.appDialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.Garbemex.MalayIslamicBooks.R;

/** A dialog that lists its choices by name; a tap hands the choice on and dismisses the dialog. */
abstract class ChoiceDialog<T> extends Dialog {

    /**
     * choices is final because the anonymous click listener reads it after the constructor
     * returns.
     */
    ChoiceDialog(Context context, String title, final T[] choices) {
        super(context);
        setTitle(title);
        ListView list = new ListView(context);
        // A view keeps and restores its state, such as scroll position, only when it has an id.
        list.setId(android.R.id.list);
        // Rows show each element's toString, which is why each choice type overrides it with its
        // name.
        list.setAdapter(new ArrayAdapter<T>(context, R.layout.listrow, choices));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position matches the array index, because the adapter wraps the same array in
                // the same order.
                onChoice(choices[position]);
                dismiss();
            }
        });
        setContentView(list);
    }

    abstract void onChoice(T choice);
}
