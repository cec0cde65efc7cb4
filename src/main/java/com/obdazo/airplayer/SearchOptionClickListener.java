/*
 * Applies the option picked in a dialog. The chosen index selects the type value and the button
 * label from parallel arrays, then initAdLoader is called.
 */
package com.obdazo.airplayer;

import android.content.DialogInterface;

class SearchOptionClickListener
  implements DialogInterface.OnClickListener
{
  final SearchActivity activity;

  SearchOptionClickListener(SearchActivity paramSearchActivity)
  {
    this.activity = paramSearchActivity;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.activity.currentType = this.activity.typeValues[paramInt];
    this.activity.typeButton.setText(this.activity.typeNames[paramInt]);
    this.activity.initAdLoader();
  }
}
