/*
 * Binds a click to one row position of a PhonecodeAdapter. The card is looked up in
 * adapter.phonecodes when the click happens, not when the listener is made, and its ids travel in
 * the intent under the keys CodeId and Phoneidd.
 */
package cardholder;

import android.content.Intent;
import android.view.View;

import com.mellerel.cardholder.Daina_ViewingCard;

/**
 * Opens Daina_ViewingCard for the clicked card, passing its CodeId and PhoneId.
 */
public class PhonecodeListener implements View.OnClickListener {
    public final PhonecodeAdapter adapter;
    public final int position;

    @Override
    public void onClick(View view) {
        CardItem card = adapter.phonecodes.get(position);
        Intent intent = new Intent(adapter.context, Daina_ViewingCard.class);
        intent.putExtra("CodeId", card.codeId);
        intent.putExtra("Phoneidd", card.phoneId);
        // The start goes through PhonecodeClickListener.logAndStartActivity with the adapter's
        // context, not through the clicked view.
        PhonecodeClickListener.logAndStartActivity(adapter.context, intent);
    }

    public PhonecodeListener(PhonecodeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
