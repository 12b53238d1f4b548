/*
 * Inflates the home layout and makes its play button swap a new Lvl_two into R.id.container
 * through the hosting activity's fragment manager, so home is the entry to the chain of levels.
 */
package com.prilebex.cookie_candychallenge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * The home screen. Play starts the chain of levels at Lvl_two.
 */
public class Frg_Home extends Fragment {

    private Button play;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        play = view.findViewById(R.id.play);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Lvl_two lvl_two = new Lvl_two();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container, lvl_two);
                // Recording the swap on the back stack is what lets back pop the level and bring
                // this home screen back.
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });
        return view;
    }
}
