/*
 * Lists CardItem entries by name, with each row numbered from 1 inside braces. onCreateViewHolder
 * inflates row_phonecode_information, and the holder caches the title, counter and row layout.
 * onBindViewHolder fills those views and attaches a PhonecodeListener that carries this adapter
 * and the row's position.
 */
package cardholder;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daina.idcardwallet.cardholder.R;

import java.util.ArrayList;

public class PhonecodeAdapter extends RecyclerView.Adapter {
    public ArrayList<CardItem> phonecodes = new ArrayList<>();
    public Context context;

    public class PhonecodeViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView counterView;
        public LinearLayout rowLayout;

        public PhonecodeViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.row_CodeTitle);
            counterView = view.findViewById(R.id.cardcounter);
            ImageButton shareCode = view.findViewById(R.id.share_id);
            ImageButton copyCode = view.findViewById(R.id.copy_id);


            rowLayout = view.findViewById(R.id.linearlayout2);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PhonecodeViewHolder phonecodeViewHolder = (PhonecodeViewHolder) holder;
        phonecodeViewHolder.titleView.setText(phonecodes.get(position).name);

        // The number is one more than the position, so position 0 shows "{ 1 }" and position 4
        // shows "{ 5 }".
        phonecodeViewHolder.counterView.setText("{ " + (position + 1) + " }");
        // A fresh listener is made on each bind, so a recycled row gets the position it now shows.
        phonecodeViewHolder.rowLayout.setOnClickListener(new PhonecodeListener(PhonecodeAdapter.this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the row root's layout_ attributes are not applied by the inflater.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_phonecode_information, null, false);
        RecyclerView.ViewHolder viewHolder = new PhonecodeViewHolder(view);
        return viewHolder;
    }

    public PhonecodeAdapter(ArrayList<CardItem> phonecodes, SQLiteDatabase database, Context context) {
        this.context=context;
        // Keeps the caller's list by reference; every bind and count reads it directly.
        this.phonecodes  = phonecodes;

    }

    @Override
    public int getItemCount() {
        return phonecodes.size();
    }
}
