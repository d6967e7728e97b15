/*
 * Shows the chat list. Each load calls get_Message_Chat, rebuilds the shared ChatState.messages
 * list in place, then fills each row's last message and time from one union query on the encrypted
 * local message table. Starting a chat calls get_Message_Subject and shows the subjects in a
 * dialog; the chosen ID goes to Create_Message_Chat, which on success reloads the list. Tapping a
 * row copies its fields into ChatState and opens MessDialog. The list reloads on each resume and
 * on each local "list_ref" broadcast, and a SharedPreferences flag records whether it needs
 * refreshing.
 */
package tj.itservice.banking.chat;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.messaging.FirebaseMessaging;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.AppLog;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.R;

import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;

/**
 * Chat list screen. The list shown is ChatState.messages itself, so any change to that list must be
 * followed by chatAdapter.notifyDataSetChanged().
 */
public class MainChat extends AppCompatActivity {

    /**
     * Created in initChatList around ChatState.messages itself, so initChatList must run before
     * loadChats, the broadcast receiver or onResume touch it.
     */
    ChatListAdapter chatAdapter;
    TextView helpTitle;
    TextView helpText;

    ImageView avatarImage;
    Button writeButton;
    FloatingActionButton fab;

    SoundPool soundPool;
    /**
     * Sound ID returned by soundPool.load in onCreate and played on each "list_ref" broadcast.
     */
    int chatSoundId;
    /**
     * Registered in onCreate for "list_ref" local broadcasts and unregistered in onDestroy; each
     * broadcast reloads the list and plays chatSoundId.
     */
    BroadcastReceiver listReceiver;

    /**
     * Fetches the chat list, rebuilds ChatState.messages in place, and fills each row's last message
     * and time from the local database.
     */
    private void loadChats()
    {

        ProgressDialog dia = new ProgressDialog(this);
        // The dialog cannot be cancelled by the user; the callback dismisses it first, whatever
        // the status.
        dia.setMessage(ITSCore.getLocalizedString( 90));
        dia.setCancelable(false);
        dia.show();

        new CallSoap("get_Message_Chat", s -> {
            dia.dismiss();
            // s[0] is the status: 0 shows s[1] as an error toast, 1 carries the chat JSON in s[1],
            // and any other value leaves the list as it was.
            int ret=Integer.parseInt(s[0]);
            switch (ret)
            {
                case 0:
                    ITSCore.createStyledToast(getApplicationContext(),s[1], Toast.LENGTH_LONG).show();
                    break;

                case 1:
                    // Snapshot of the current rows, so they can be put back if parsing fails
                    // partway through.
                    List<String[]> chats = new ArrayList<>(ChatState.messages);
                    try
                    {
                        // Cleared in place rather than replaced, because the adapter holds this
                        // same list object.
                        ChatState.messages.clear();
                        String Result=s[1];
                        JSONObject jsonObject = new JSONObject(Result);
                        String chatlist = jsonObject.getString("Message");
                        JSONArray CListJsonArray = new JSONArray(chatlist);
                        // Collects one SELECT per chat, each followed by " union all ", giving one
                        // result row per chat for fillChatDetails.
                        String chatid="";
                        for (int i = 0; i < CListJsonArray.length(); i++)
                        {
                            JSONObject temp = CListJsonArray.getJSONObject(i);
                            String[] chat = new String[7]; // Chat_ID, Title, Status, Photo, Count ,Message, Time
                            chat[0] = temp.getString("Chat_ID");
                            chat[1] = temp.getString("Title");
                            chat[2] = temp.getString("Status");
                            // The photo column is always the fixed name "1.jpg"; no photo is read
                            // from the server data.
                            chat[3] = "1.jpg";
                            chat[4] = temp.getString("Count");
                            // Quotes are doubled so the id stays inside the SQL string literal
                            chatid+="select max(date_in) as date, comment,type from (select 1 as ID) t left join message on t.id=1 and message.id_dialog='"+chat[0].replace("'", "''")+"' union all ";
                            // Rows are added before their details are known, so columns 5 and 6
                            // stay null until fillChatDetails sets them.
                            ChatState.messages.add(chat);
                        }

                        // Nothing to query when the list is empty
                        if (!chatid.isEmpty()) {
                            // Drop the trailing " union all "
                            chatid=chatid.substring(0,chatid.length()-10);

                            try {
                                // A failure here is only logged; the rows remain with null message
                                // and time, and the list is still shown.
                                fillChatDetails(chatid);
                            } catch(Exception ex)
                            {
                                ex.printStackTrace();
                            }
                        }
                        chatAdapter.notifyDataSetChanged(); // Notify to update Listview
                        // A successful parse clears the refresh flag that createChat sets.
                        saveRefreshFlag(false);

                    }
                    catch(JSONException e)
                    {
                        // On bad JSON, the list goes back to its state before this load, so a
                        // half-built list is never left on screen.
                        ChatState.messages.clear();
                        ChatState.messages.addAll(chats);
                        chatAdapter.notifyDataSetChanged();
                        e.printStackTrace();
                    }
                    break;
            }

        });
    }


    /**
     * Each joined SELECT returns exactly one row, because max() aggregates over a one-row left
     * join. So dd[i] lines up with ChatState.messages entry i, even for a chat with no messages.
     * dd[i] columns are date, comment and type.
     */
    private void fillChatDetails(final String chatid)
    {

        // Returns each result row as a string array, with one row per chat in the union query.
        String[][] dd=MessageDatabase.Companion.getInstance(getApplicationContext()).rawQuery(chatid);




        for(int i=0;i<dd.length;i++)
        {
            String subtitle = "";
            String sTime = "";

            // A null type means the left join found no message for this chat, so its subtitle and
            // time are left empty.
            if(dd[i][2]==null) {
                subtitle = "";
                sTime = "";
            }
            else if(dd[i][2].equals("01")) {
                subtitle = dd[i][1];
                if (subtitle.length() > 30) // Cut message to display
                    subtitle = subtitle.substring(0, 20);
                String nDate=dd[i][0];
                sTime = formatTime(nDate);
            }
            else if(dd[i][2].equals("02")) {
                subtitle = ITSCore.getLocalizedString(229);
                String nDate=dd[i][0];
                sTime = formatTime(nDate);
            } else {
                subtitle = "";
                sTime = "";
            }
            ChatState.messages.get(i)[5] = subtitle;   // Update Subtitle
            ChatState.messages.get(i)[6] = sTime;      // Update Time
        }


    }

    /**
     * i is the index of the row tapped in the subject dialog; dialogList holds the subject IDs in
     * the same order as the names in the adapter.
     */
    private void onSubjectChosen(String[] dialogList, DialogInterface dialogInterface, int i){
        // Create new chat with CHAT_ID
        String CChat_ID = dialogList[i];
        createChat(CChat_ID);
    }

    private void showSubjectDialog(ProgressDialog dia,String[] s)
    {
        // The raw response is logged before the progress dialog closes. Only status "1" builds the
        // dialog; any other status just closes the progress dialog.
        AppLog.log("get_Message_Subject", s[1]);
        dia.dismiss();
        if(s[0].equals("1")) {
            //Get subject of chat
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.dialogTheme);
                builder.setTitle(ITSCore.getLocalizedString( 195));
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(MainChat.this, android.R.layout.simple_selectable_list_item);

                // s[1] is a JSON array of objects with Name and ID. The Name is shown, and the ID
                // is stored at the same index so a click can be mapped back to it.
                JSONArray ArrayResult = new JSONArray(s[1]);
                String[] dialogList = new String[ArrayResult.length()];
                for (int i = 0; i < ArrayResult.length(); i++) {
                    JSONObject temp = ArrayResult.getJSONObject(i);
                    arrayAdapter.add(temp.getString("Name"));
                    dialogList[i] = temp.getString("ID");
                }

                AlertDialog alertDialog;
                builder.setAdapter(arrayAdapter, (dialogInterface, i) -> onSubjectChosen(dialogList,dialogInterface,i));
                alertDialog = builder.create();
                alertDialog.show();

                Rect displayRectangle = new Rect();
                Window window = ITSCore.getCurrentActivity().getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                // Width is 80% of the current activity's visible frame, for example 864 px on a
                // 1080 px wide frame; the height wraps the content.
                alertDialog.getWindow().setLayout((int)(displayRectangle.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Position indexes ChatState.messages directly, because the adapter wraps that list.
     */
    private void onChatItemClick(AdapterView<?> parent, View view, int position,
                             long id){
        Intent intent = new Intent(MainChat.this, MessDialog.class);
        // Reset to empty each time a chat is opened, before the row's fields are copied.
        ChatState.pendingText="";
        ChatState.token = ChatState.messages.get(position)[0]; // ID_Dialog
        ChatState.userId=ChatState.messages.get(position)[2]; // Status
        ChatState.phone=ChatState.messages.get(position)[1]; // Title
        startActivity(intent);
    }


    private void onWriteClick(View v){
        loadSubjects();
    }

    private void onFabClick(View v){
        loadSubjects();
    }

    /**
     * An empty ID shows a toast and returns without any server call. Otherwise the ID is stored in
     * ChatState.serverUrl before the request is sent.
     */
    public void createChat(String chatID)
    {
        if(chatID.equals(""))
        {
            ITSCore.createStyledToast(this,ITSCore.getLocalizedString(231), Toast.LENGTH_SHORT).show();
            return;
        }
        ChatState.serverUrl=chatID;

        new CallSoap("Create_Message_Chat", s -> {
            int ret=Integer.parseInt(s[0]);
            switch (ret) {
                case 0:
                    ITSCore.createStyledToast(getApplicationContext(),s[1], Toast.LENGTH_LONG).show();
                    break;
                // Only a response that parses as JSON and contains "Key" reaches the flag and the
                // reload; a missing key throws and is caught below.
                case 1: // KEY FOR CREATED TICKET RECEIVED
                    try
                    {
                        String Result=s[1];
                        JSONObject jsonObject = new JSONObject(Result);
                        jsonObject.getString("Key");
                        // Set to true here; loadChats sets it back to false once the new list
                        // parses.
                        saveRefreshFlag(true);
                        loadChats();
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
            }
        });
    }

    public void loadSubjects()
    {
        // The same progress dialog is passed to showSubjectDialog, which dismisses it when the
        // response arrives.
        ProgressDialog dia = new ProgressDialog(this);
        dia.setMessage(ITSCore.getLocalizedString( 90));
        dia.setCancelable(false);
        dia.show();
        new CallSoap("get_Message_Subject", s -> showSubjectDialog(dia,s));
    }


    // Stores whether the chat list needs refreshing
    public void saveRefreshFlag(Boolean refreshflag) {
        // Stored under key "RefreshChatList" in the private "chat" preferences file; apply()
        // writes it in the background.
        SharedPreferences pref = getSharedPreferences("chat", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean("RefreshChatList", refreshflag);
        edit.apply();
    }

    public void initChatList() {
        ListView chatList = (ListView) findViewById(R.id.chatList);
        chatAdapter = new ChatListAdapter(MainChat.this, ChatState.messages);
        chatList.setAdapter(chatAdapter);

        chatList.setOnItemClickListener( (parent, view, position, id) -> onChatItemClick(parent,view,position,id));
    }

    public Boolean getRefreshFlag() {
        SharedPreferences sharedPref = getSharedPreferences("chat", Context.MODE_PRIVATE);
        // Returns false when the flag has never been saved.
        return sharedPref.getBoolean("RefreshChatList", false);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityMainChat);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
            TextView tTitle=toolbar.findViewById(R.id.toolbarTitle);
            tTitle.setText(ITSCore.getLocalizedString( 200));
        }

        // SQLCipher's native libraries must be loaded before the encrypted database is opened on
        // the next line.
        SQLiteDatabase.loadLibs(this);
        MessageDatabase.Companion.getInstance(this).openEncrypted((ITSCore.getK()));

        ITSCore.setCurrentActivity(this);

        avatarImage = (ImageView) findViewById(R.id.avatarImage);

        String helpTitleText = "Вам нужна помощь?";
        helpTitle = (TextView) findViewById(R.id.helpTitle);
        helpTitle.setText(helpTitleText);

        String helpMessageText = "Мы готовы всегда Вам помочь. Напишите нам";
        helpText = (TextView)findViewById(R.id.helpText);
        helpText.setText(helpMessageText);
        writeButton = (Button)findViewById(R.id.writeButton);
        writeButton.setText("написать");
        writeButton.setOnClickListener(this::onWriteClick);

        // Allows up to 5 sounds to play at the same time on the music stream.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        chatSoundId = soundPool.load(MainChat.this, R.raw.chatSound, 1);

        fab = (FloatingActionButton) findViewById(R.id.newChatFab);
        fab.setOnClickListener(this::onFabClick);
        fab.setVisibility(View.VISIBLE);

        // Must come before the receiver below and before onResume, because both use chatAdapter.
        initChatList();
        FirebaseMessaging.getInstance().subscribeToTopic("news");

        listReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                chatAdapter.notifyDataSetChanged();
                loadChats();
               // Plays at full volume on both channels, with no loop and at normal rate.
               soundPool.play(chatSoundId, 1, 1, 0, 0, 1);
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(listReceiver, new IntentFilter("list_ref"));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // handle close button click here
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate; the SoundPool is also released here because it is
        // not used after this point.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(listReceiver);
        soundPool.release();
        super.onDestroy();
    }


    /**
     * sDate is epoch milliseconds as a string, shown as "HH:mm" in the device's default time zone.
     * A null or non-numeric value makes Long.parseLong throw, so an empty string is returned.
     */
    public String formatTime(String sDate) {
        String ret="";
        try{
            DateFormat df = new SimpleDateFormat("HH:mm");

            ret = df.format(new Date(Long.parseLong(sDate)));

            return ret;

        } catch(Exception e)
        {
            return ret;
        }
    }


    @Override
    protected void onResume() {

        // Set again on resume so the app's current activity points back to this screen after
        // returning from another one.
        ITSCore.setCurrentActivity(this);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Clears every notification this app has posted once the chat list is on screen.
        notificationManager.cancelAll();
        // Runs on every resume, which also covers the first display right after onCreate.
        loadChats();
        chatAdapter.notifyDataSetChanged();
        super.onResume();
    }

}
