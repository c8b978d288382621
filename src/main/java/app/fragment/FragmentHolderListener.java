package app.fragment;

import b.n.a.a.e.b.b_2;

import com.belvilia.plus.fragment.CurrentFragment;

/**
 * Keeps the fragment it is given; the field is final and set only once.
 */
public class FragmentHolderListener implements b_2.a {

  public final CurrentFragment fragment;

  public FragmentHolderListener(CurrentFragment fragment) {
    this.fragment = fragment;
  }
}
