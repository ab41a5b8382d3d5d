/*
 * Opening a book for online reading here amounts to creating a CommonDialog on the given context
 * and showing it.
 */
package com.hw.sourceworld.reading.manager;

import android.content.Context;

import com.hw.sourceworld.common.widgets.ui.CommonDialog;
import com.hw.sourceworld.reading.data.BookData;

public class OpenNetReadManager {

    public void openNetRead(Context context, BookData bookData){
        CommonDialog loading = new CommonDialog(context);
        loading.show();

    }
}
