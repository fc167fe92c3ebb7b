package es.obvelia.satis;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ScreenSlidePageFragment extends Fragment {
    /**
     * The argument key for the page number this fragment represents.
     */
    public static final String ARG_PAGE = "page";

    /**
     * The fragment's page number, which is set to the argument value for {@link #ARG_PAGE}.
     */
    private int mPageNumber;

    /**
     * Factory method for this fragment class. Constructs a new fragment for the given page number.
     */
    public static ScreenSlidePageFragment create(int pageNumber) {
        ScreenSlidePageFragment fragment = new ScreenSlidePageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPageNumber = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the page layout; text and images depend on the page number.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_screen_slide_page, container, false);
        
        if(mPageNumber == 0){
        ((TextView) rootView.findViewById(R.id.text1)).setText(R.string.bg1);
        ((ImageView)rootView.findViewById(R.id.progress)).setImageDrawable(getResources().getDrawable(R.drawable.progress1)); 
        ((ImageView)rootView.findViewById(R.id.bg)).setImageDrawable(getResources().getDrawable(R.drawable.bg1)); 
        }
        
        if(mPageNumber == 1){
        ((TextView) rootView.findViewById(R.id.text1)).setText(R.string.bg2);
        ((ImageView)rootView.findViewById(R.id.progress)).setImageDrawable(getResources().getDrawable(R.drawable.progress2)); 
        ((ImageView)rootView.findViewById(R.id.bg)).setImageDrawable(getResources().getDrawable(R.drawable.bg2)); 
        }
        if(mPageNumber == 2){
        ((TextView) rootView.findViewById(R.id.text1)).setText(R.string.bg3);
        ((ImageView)rootView.findViewById(R.id.progress)).setImageDrawable(getResources().getDrawable(R.drawable.progress3)); 
        ((ImageView)rootView.findViewById(R.id.bg)).setImageDrawable(getResources().getDrawable(R.drawable.bg3)); 
        }

        
        return rootView;
    }

    /**
     * Returns the page number represented by this fragment object.
     */
    public int getPageNumber() {
        return mPageNumber;
    }
}
