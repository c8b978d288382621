/*
 * Keeps a final reference to the fragment it is built with, for use as a slider's indicator-click
 * listener.
 */
package app.fragment;

import com.smarteist.autoimageslider.SliderView;

import com.belvilia.plus.fragment.CurrentFragment;

public class FragmentHolderListener implements SliderView.OnIndicatorClickListener {

  public final CurrentFragment fragment;

  public FragmentHolderListener(CurrentFragment fragment) {
    this.fragment = fragment;
  }
}
