/*
 * Handles a tap on a CardNameAdapter row by opening PhonecodeInformation. It passes the row's
 * category id as "PhoneId" and the holder's shown name as "PhoneName". The activity is started
 * through logAndStartActivity, which writes a fixed SafeDK log line first.
 */
package cardholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mellerel.cardholder.PhonecodeInformation;
import com.safedk.android.utils.Logger;

public class PhonecodeClickListener implements View.OnClickListener {
    public final CardNameAdapter adapter;
    public final int position;
    public final CardNameAdapter.CardNameViewHolder holder;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, PhonecodeInformation.class);
        // position is fixed when the row is bound, but items is read only when the click happens.
        intent.putExtra("PhoneId", adapter.items.get(position).categoryId);
        // The name is taken from the TextView that the bind filled, not from the item.
        intent.putExtra("PhoneName", holder.nameView.getText().toString());
        logAndStartActivity(adapter.context, intent);
    }

    public PhonecodeClickListener(CardNameAdapter adapter, int position, CardNameAdapter.CardNameViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    // Logs the call and starts the activity, skipping a null intent
    public static void logAndStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
