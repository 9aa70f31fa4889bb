package com.ch999.baseres;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the resource library's base fragment: the plain AndroidX Fragment.
 */
public abstract class BaseFragment extends Fragment {
}
