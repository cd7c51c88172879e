/*
 * Backs a ViewPager with one plain TextView per CardItem, built on demand from the cards list the
 * caller passes in, which the adapter holds by reference.
 */
package cardholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * One page per entry, showing its CodeTitle and CodeNumber.
 */
public class CardPagerAdapter extends PagerAdapter {
    public Context context;
    public ArrayList<CardItem> cards;

    public CardPagerAdapter(Context context, ArrayList<CardItem> cards) {
        this.context = context;
        this.cards = cards;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        TextView page = new TextView(context);
        // The page text is the name, a newline, then the number, so a code entry "Home" / "111"
        // shows "Home\n111".
        page.setText(cards.get(position).name + "\n" + cards.get(position).number);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object handed back is the TextView that instantiateItem returned, so it can be
        // removed directly as a view.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page is its own key object, which is why an identity comparison is enough.
        return view == object;
    }
}
