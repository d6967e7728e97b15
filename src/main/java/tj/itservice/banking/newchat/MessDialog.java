/*
 * Runs one chat conversation screen. It loads the chat's stored messages from the local
 * ChatDatabase into the list behind the ChatAdapter, then polls the server every 1.5 seconds and
 * sends typed text or gallery and camera images. Each message is an 8-element String array (local
 * id, content, own flag, status, time, type, server id, date), kept in step between that list and
 * the `message` table. Server calls go through CallSoap objects built from a method name and a
 * SoapListener, with request values staged in static ChatState fields. The shared
 * ChatState.messages chat list is updated as well: its preview text and time, unread marker and
 * order. Polling starts only after the stored messages are loaded, and onDestroy stops it and
 * aborts queued sends.
 */
package tj.itservice.banking.newchat;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.R;
import tj.itservice.banking.chat.ChatState;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;

/**
 * Activity that is also the scroll listener for the message list and the MessageActionListener,
 * whose resend and delete take a list position and a local database id.
 */
public class MessDialog extends AppCompatActivity implements AbsListView.OnScrollListener, MessageActionListener {

    /**
     * Static, so the value is shared by all instances; onCreate copies it from ChatState.token,
     * and every database query, preview update and chat-list lookup here filters on it.
     */
    public static String chatId;
    /**
     * Becomes true once the first poll response has been handled.
     */
    public Boolean chatVisible;
    /**
     * Set true just before the gallery or camera is launched.
     */
    public Boolean pickingImage;
    public static final int PERMISSIONS_REQUEST = 1;
    /**
     * Absolute path the camera is told to write to; createPhotoUri sets it and onActivityResult
     * reads it for request code 2.
     */
    String photoPath;
    /**
     * Sends started by queueMessage, kept so onDestroy can abort them.
     */
    List<CallSoap> soapCalls;
    /**
     * Backing list for the adapter. Each entry is {local id, content, own flag "1" or "2", status,
     * HH:mm time, type "01" text or "02" image, server id or "", dd.MM.yyyy date}. Status "2"
     * marks sending, "1" confirmed and "0" failed.
     */
    List<String[]> messages;
    ListView listView;
    EditText inputField;
    BaseAdapter adapter;
    Handler pollHandler;
    Runnable pollRunnable;
    /**
     * Keeps a second get_Message_Comment request from starting while one is outstanding; the
     * response callback clears it.
     */
    Boolean polling;
    /**
     * Counts poll requests actually issued; pollMessages only checks whether it is still zero.
     */
    int pollAttempts;
    FrameLayout scrollToBottomButton;

    /**
     * Plays sentSoundId on a confirmed send and on each received batch.
     */
    SoundPool soundPool;
    int sentSoundId;
    /**
     * Delays registration of chatReceiver; onDestroy clears its pending posts.
     */
    Handler receiverHandler;
    BroadcastReceiver chatReceiver;

    /**
     * The Boolean wrapper fields start as false because tests such as if (polling) unbox them and
     * would throw a NullPointerException on null.
     */
    public MessDialog() {
        polling = false;
        pickingImage = false;
        chatVisible = false;
        pollAttempts = 0;
    }

    /**
     * Reads this chat's rows on a background thread, ordered by date_in, then on the UI thread
     * maps each row into the 8-element list layout. Row columns are (id, s_id, type, content, own,
     * status, id_dialog, date_in), as the inserts below write them, so column 7 feeds both the
     * time and the date strings. Only after the rows are in the list does it create pollHandler
     * and start polling, so getLatestKey sees the stored server ids on the first poll.
     */
    @SuppressLint("StaticFieldLeak")
    private void loadMessages(final String chatID) {
        new AsyncTask<Void, Void, Void>() {
            String[][] messageList;

            @Override
            protected Void doInBackground(Void... voids) {
                // sqlEscapeString turns chatID into a quoted SQL literal.
                messageList = ChatDatabase.getInstance(getApplicationContext())
                        .query("select * from `message` where id_dialog=" + DatabaseUtils.sqlEscapeString(chatID) + " order by date_in");
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                String[] element;

                for (int i = 0; i < messageList.length; i++) {
                    // The new array takes the row's column count, so the table needs at least
                    // eight columns for index 7 to exist.
                    element = new String[messageList[i].length];
                    element[0] = messageList[i][0];
                    element[1] = messageList[i][3];
                    element[2] = messageList[i][4];
                    element[3] = messageList[i][5];
                    element[4] = messageList[i][7];
                    element[5] = messageList[i][2];
                    element[6] = messageList[i][1];

                    // date_in holds epoch milliseconds as text; a non-numeric value yields empty
                    // time and date strings.
                    String timeStr = messageList[i][7];
                    element[4] = formatTime(timeStr);
                    element[7] = formatDate(timeStr);
                    messages.add(element);
                }
                adapter.notifyDataSetChanged();

                // Re-posts itself every 1500 ms; most runs return early inside pollMessages unless
                // a fetch is due.
                pollRunnable = new Runnable() {
                    @Override
                    public void run() {
                        pollMessages();
                        pollHandler.postDelayed(this, 1500);
                    }
                };

                pollHandler = new Handler();
                // A delay of 0 runs the first poll on the next pass of the main loop.
                pollHandler.postDelayed(pollRunnable, 0);
                super.onPostExecute(result);
            }
        }.execute();
    }

    /**
     * Stores an outgoing message locally, shows it at once and sends it to Insert_Message_Comment.
     * The row is written with an empty s_id, own '1' and status '0', while the list copy gets
     * status "2". On success onMessageSent sets both to "1", so a row reloaded before confirmation
     * comes back as failed. For type "02" the message is the image file path.
     */
    private void queueMessage(String message, String type) {
        // Straight apostrophes become the modifier letter apostrophe U+02BC before storage and
        // sending; addIncomingMessage does the same.
        message = message.replace("'", "\u02bc");
        final long timestamp = System.currentTimeMillis();
        String timeStr = formatTime("" + timestamp);
        String dateStr = formatDate("" + timestamp);
        final ChatDatabase db = ChatDatabase.getInstance(MessDialog.this);
        // insert returns the new local id as a string; it becomes element 0 and is used later to
        // find this entry again.
        final String id = db.insert("insert into `message` VALUES(NULL,''," + DatabaseUtils.sqlEscapeString(type) + "," + DatabaseUtils.sqlEscapeString(message) + ",'1','0'," + DatabaseUtils.sqlEscapeString(chatId) + ",'" + timestamp + "')");
        messages.add(new String[]{id, message, "1", "2", timeStr, type, "", dateStr});
        // Position at insertion time; onMessageSent re-checks it because deletes can shift
        // entries.
        final int pos = messages.size() - 1;

        adapter.notifyDataSetChanged();

        // Images show a localized placeholder in the chat list preview instead of their path.
        if (type.equals("01")) {
            timeStr = formatTime("" + timestamp);
            updateChatPreview(timeStr, message);
        } else if (type.equals("02")) {
            timeStr = formatTime("" + timestamp);
            updateChatPreview(timeStr, ITSCore.getLocalizedString(229));
        }

        // Request values travel through static ChatState fields set before the CallSoap is
        // constructed: sessionId carries the type, deviceId the text. The constructor itself gets
        // only the method name and the listener.
        ChatState.login = "1";
        ChatState.password = "1";
        ChatState.sessionId = type;

        // For an image, login carries the Base64 JPEG of the file and deviceId the placeholder
        // "1".
        if (type.equals("02")) {
            ChatState.login = encodeImageBase64(message);
            message = "1";
        }

        ChatState.deviceId = message;
        CallSoap soap = new CallSoap("Insert_Message_Comment", new SoapListener() {
            @Override
            public void onFinished(String[] result) {
                Boolean fail = false;

                // A first element of "1" with JSON such as {"Key": ...} is success; Key is the
                // server's comment id.
                if (result[0].equals("1")) {
                    try {
                        String jsonStr = result[1];
                        JSONObject json = new JSONObject(jsonStr);
                        String commentId = json.getString("Key");

                        onMessageSent(commentId, "" + timestamp, id, pos);

                        moveChatToTop();
                    } catch (JSONException e) {
                        fail = true;
                    }
                } else {
                    fail = true;
                }

                // A non-"1" code or a JSON error shows a toast and marks the entry "0". The entry
                // is found by local id from the end, because the list may have changed while the
                // request was out.
                if (fail) {
                    ITSCore.createStyledToast(MessDialog.this, ITSCore.getLocalizedString(232), Toast.LENGTH_SHORT).show();
                    for (int i = messages.size() - 1; i >= 0; i--) {
                        if (messages.get(i)[0].equals(id)) {
                            messages.get(i)[3] = "0";
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

        soapCalls.add(soap);
    }

    private void disableFileUriExposure() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    private Uri createPhotoUri() {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "arvand_tmp");
        if (!file.exists()) file.mkdirs();
        file = new File(file.getPath() + "/photo_" + System.currentTimeMillis() + ".jpg");
        photoPath = file.getAbsolutePath();
        return Uri.fromFile(file);
    }

    @SuppressLint("NewApi")
    public static String getPathFromUri(Context context, Uri uri) throws URISyntaxException {
        String selection = null;
        String[] selectionArgs = null;
        if (DocumentsContract.isDocumentUri(context.getApplicationContext(), uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");

                return Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                uri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];

                if ("image".equals(type)) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                selection = "_id=?";
                selectionArgs = new String[]{
                        split[1]
                };
            }
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            final String[] projection = {
                    MediaStore.Images.Media.DATA
            };
            Cursor cursor = null;
            // Any failure in the query, including a missing DATA column or a null cursor, is
            // swallowed and falls through to the null result.
            try {
                cursor = context.getContentResolver()
                        .query(uri, projection, selection, selectionArgs, null);
                final int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null) cursor.close();
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * The three document providers are told apart by Uri authority alone.
     */
    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(
                uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(
                uri.getAuthority());
    }

    /**
     * Opens a chooser for any image type; the result reaches onActivityResult with request code 1.
     * The parameters match the dialog click callback.
     */
    private void launchGalleryPicker(DialogInterface dialogInterface, int i) {
        pickingImage = true;
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, ITSCore.getLocalizedString(237)), 1);
    }

    /**
     * Asks a camera app to write to the file from createPhotoUri. The result comes back with
     * request code 2, and the path is then read from photoPath, not from the result Intent.
     */
    private void launchCamera(DialogInterface dialogInterface, int i) {
        pickingImage = true;
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, createPhotoUri());
        startActivityForResult(cameraIntent, 2);
    }

    /**
     * Moves this chat's entry to index 0 of the shared chat list and keeps the others in order:
     * [A, B, C] with C current becomes [C, A, B]. Does nothing if the chat is not listed.
     */
    public void moveChatToTop() {
        for (int i = 0; i < ChatState.messages.size(); i++) {
            if (ChatState.messages.get(i)[0].equals(chatId)) {
                String[] chat = ChatState.messages.get(i);
                ChatState.messages.remove(i);
                ChatState.messages.add(0, chat);
                break;
            }
        }
    }

    /**
     * Decodes the file into a Bitmap and re-encodes it as JPEG at quality 100, so the upload is
     * JPEG whatever the source format. Base64.DEFAULT puts line breaks into the output.
     */
    public String encodeImageBase64(String imagePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();

        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }

    /**
     * Fetches new comments from get_Message_Comment only when one is due. With no server id known
     * (latest key "0"), it fetches once, on the first attempt. Otherwise it fetches only while the
     * chat is flagged unread in the shared chat list. markChatRead in the response clears that
     * flag, so another fetch waits until something sets it again.
     */
    public void pollMessages() {
        if (polling)
            return;

        polling = true;
        final String latestKey = getLatestKey();

        if (!latestKey.equals("0")) {
            if (!hasPendingMessages()) {
                polling = false;
                return;
            }
        } else if (pollAttempts != 0) {
            polling = false;
            return;
        }

        pollAttempts++;
        // The newest known key is passed to this request in ChatState.language.
        ChatState.language = latestKey;

        final ProgressDialog progressDialog = new ProgressDialog(MessDialog.this);
        progressDialog.setMessage(ITSCore.getLocalizedString(90));
        progressDialog.setCancelable(false);

        // The blocking progress dialog appears only for the initial fetch with key "0"; any
        // exception from show() is ignored.
        if (latestKey.equals("0")) {
            try {
                progressDialog.show();
            } catch (Exception e) {
            }
        }

        CallSoap soap = new CallSoap("get_Message_Comment", new SoapListener() {
            @Override
            public void onFinished(String[] result) {
                // result[0] is an integer code. -1 shows a localized error toast, 0 shows
                // result[1] as text, and 1 carries JSON whose Message field is itself a JSON array
                // string of comments. Other codes run only the common tail below.
                int errorCode = Integer.parseInt(result[0]);
                Toast toast;

                switch (errorCode) {
                    case -1:
                        toast = ITSCore.createStyledToast(getApplicationContext(), ITSCore.getLocalizedString(233), Toast.LENGTH_LONG);
                        toast.show();
                        break;
                    case 0:
                        toast = ITSCore.createStyledToast(getApplicationContext(), result[1], Toast.LENGTH_LONG);
                        toast.show();
                        break;
                    case 1:
                        try {
                            String jsonString = result[1];
                            JSONObject json = new JSONObject(jsonString);
                            String responseStr = json.getString("Message");
                            JSONArray messageArray = new JSONArray(responseStr);

                            for (int i = 0; i < messageArray.length(); i++) {
                                JSONObject message = messageArray.getJSONObject(i);
                                String messageText = message.getString("Comment_Text");
                                String messageType = message.getString("Type");

                                // For images, the Url field replaces the comment text as the
                                // stored content.
                                if (messageType.equals("02"))
                                    messageText = message.getString("Url");

                                Boolean isOwn = false;

                                if (message.getString("Own").equals("1"))
                                    isOwn = true;

                                String unformattedDate = message.getString("Date");
                                // The Date value holds epoch milliseconds between parentheses;
                                // "/Date(1234)/" yields "1234".
                                String messageTime = substringBetween(unformattedDate, "(", ")");
                                String messageId = message.getString("Comment_ID");

                                addIncomingMessage(messageText, messageType, messageTime, messageId, isOwn);
                            }

                            String lastMessageTime;
                            String lastMessageContent;

                            // The preview uses the last list entry, the newest received comment
                            // when the batch was not empty. With an empty list the get throws, and
                            // the catch skips the preview and the sound.
                            if (messages.get(messages.size() - 1)[5].equals("01")) {
                                lastMessageTime = messages.get(messages.size() - 1)[4];
                                lastMessageContent = messages.get(messages.size() - 1)[1];
                                updateChatPreview(lastMessageTime, lastMessageContent);
                            } else if (messages.get(messages.size() - 1)[5].equals("02")) {
                                lastMessageTime = messages.get(messages.size() - 1)[4];
                                lastMessageContent = ITSCore.getLocalizedString(229);
                                updateChatPreview(lastMessageTime, lastMessageContent);
                            }

                            // The sound plays once per code-1 response, even when the array is
                            // empty.
                            soundPool.play(sentSoundId, 1, 1, 0, 0, 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }

                // The tail runs for every code. It clears the unread flag, releases the polling
                // guard, refreshes the list and marks the chat as shown. It also cancels all of
                // this app's notifications and dismisses the progress dialog, which does nothing
                // if the dialog was never shown.
                markChatRead();
                polling = false;
                adapter.notifyDataSetChanged();
                chatVisible = true;

                NotificationManager ns = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                ns.cancelAll();

                progressDialog.dismiss();
            }
        });
    }

    /**
     * Server id of the newest incoming message, or else of the earliest own message that has one.
     */
    public String getLatestKey() {
        String ownKey = "0";
        String incomingKey = "0";

        // Walks back from the newest entry and skips those without a server id. With own 10,
        // incoming 11, own 12, own 13 (oldest first), ownKey becomes 13, then 12, then the loop
        // stops at incoming 11 and returns 11. Without the incoming one it would return 10.
        for (int i = messages.size() - 1; i >= 0; i--) {
            String serverId = messages.get(i)[6];
            if (!serverId.equals("")) {
                if (!messages.get(i)[2].equals("1")) {
                    incomingKey = serverId;
                    break;
                }
                ownKey = serverId;
            }
        }

        return !incomingKey.equals("0") ? incomingKey : ownKey;
    }

    /**
     * Records a server confirmation: writes the server id, the given time and status '1' into the
     * local row, then updates the list entry's server id, status and shown time. time is epoch
     * milliseconds as text; the entry's date string stays as it was.
     */
    public void onMessageSent(String commentId, String time, String localId, int pos) {
        ChatDatabase.getInstance(this).execute("update message set s_id=" + DatabaseUtils.sqlEscapeString(commentId) + ", date_in=" + DatabaseUtils.sqlEscapeString(time) + ", status='1' where id = " + DatabaseUtils.sqlEscapeString(localId));

        // the message may have moved if earlier entries were removed
        if (pos >= messages.size() || !messages.get(pos)[0].equals("" + localId)) {
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (messages.get(i)[0].equals("" + localId)) {
                    pos = i;
                    break;
                }
            }
        }

        messages.get(pos)[6] = commentId;
        messages.get(pos)[3] = "1";
        messages.get(pos)[4] = formatTime("" + time);
        adapter.notifyDataSetChanged();
        soundPool.play(sentSoundId, 1, 1, 0, 0, 1);
    }

    /**
     * Stores one fetched comment in the local table and appends it to the list. Own comments get
     * flag "1" and others "2"; all are stored with status '1' and their server id. The adapter is
     * not notified here; pollMessages does that once after the whole batch.
     */
    public void addIncomingMessage(String content, String type, String date, String messageId, Boolean own) {
        String ownStr;
        if (own)
            ownStr = "1";
        else
            ownStr = "2";

        String dateStr = formatDate(date);
        String timeStr = formatTime(date);

        content = content.replace("'", "\u02bc");
        String id = ChatDatabase.getInstance(MessDialog.this)
                .insert("insert into `message` VALUES(NULL," + DatabaseUtils.sqlEscapeString(messageId) + "," + DatabaseUtils.sqlEscapeString(type) + "," + DatabaseUtils.sqlEscapeString(content) + "," + DatabaseUtils.sqlEscapeString(ownStr) + ",'1'," + DatabaseUtils.sqlEscapeString(chatId) + "," + DatabaseUtils.sqlEscapeString(date) + ")");
        messages.add(new String[]{id, content, ownStr, "1", timeStr, type, messageId, dateStr});

        // Shows the scroll-down button when the last row is not on screen.
        if (listView.getCount() - 1 != listView.getLastVisiblePosition()) {
            scrollToBottomButton.setVisibility(View.VISIBLE);
        }
        // With ALWAYS_SCROLL the list scrolls to the bottom whenever the adapter reports new data.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
    }

    /**
     * Pulses blink_text between 20% and full opacity, one second each way, reversing forever.
     */
    public void startBlinkAnimation() {
        TextView blink = findViewById(R.id.blink_text);
        final Animation a = new AlphaAnimation(0.2f, 1.0f);
        a.setDuration(1000);
        a.setStartOffset(20);
        a.setRepeatMode(Animation.REVERSE);
        a.setRepeatCount(Animation.INFINITE);
        blink.startAnimation(a);
    }

    /**
     * Sets the unread field (index 4) of this chat's first entry in the shared list to "0". That
     * makes hasPendingMessages false, so pollMessages stops fetching for this chat.
     */
    public void markChatRead() {
        for (int i = 0; i < ChatState.messages.size(); i++) {
            if (ChatState.messages.get(i)[0].equals(chatId)) {
                ChatState.messages.get(i)[4] = "0";
                break;
            }
        }
    }

    /**
     * Copies the image, scaled to at most 480x360 at JPEG quality 70, into DCIM/arvand_chat and
     * returns a path. A missing source gives null.
     */
    String compressImage(String imagePath, Boolean delete) {
        File actual = new File(imagePath);

        if (!actual.exists())
            return null;

        // Files already under arvand_chat are returned untouched.
        if (imagePath.contains("/arvand_chat/")) {
            return imagePath;
        }

        try {
            new Compressor(this)
                    .setMaxWidth(480)
                    .setMaxHeight(360)
                    .setQuality(70)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/arvand_chat/")
                    .compressToFile(actual);

            // With delete true, as for camera shots, the original file is removed once the copy is
            // written.
            if (delete)
                actual.delete();

            // The replace changes only paths containing arvand_tmp, as camera paths from
            // createPhotoUri do; other paths come back as given. On IOException the input path is
            // returned and the source is kept.
            imagePath = imagePath.replace("arvand_tmp", "arvand_chat");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return imagePath;
    }

    /**
     * Needs both storage-write and camera permission. If either is missing it asks for both, and
     * onRequestPermissionsResult reopens this on success. Otherwise a dialog offers the gallery on
     * the positive button and the camera on the negative one.
     */
    public void SelectPicture(View view) {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED || ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA}, PERMISSIONS_REQUEST);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog_theme);
            builder.setTitle(ITSCore.getLocalizedString(234));
            builder.setMessage(ITSCore.getLocalizedString(235));
            final MessDialog self = this;
            builder.setPositiveButton(ITSCore.getLocalizedString(236), (dialogInterface, which) -> { self.launchGalleryPicker(dialogInterface, which); });
            builder.setNegativeButton(ITSCore.getLocalizedString(238), (dialogInterface, which) -> { self.launchCamera(dialogInterface, which); });
            Dialog dialog1 = builder.create();
            dialog1.show();
            Rect displayRectangle = new Rect();
            Window window = ITSCore.getCurrentActivity().getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
            // The dialog is sized after show() to 80% of the visible display width of the current
            // activity's window; 1080 px gives 864 px.
            dialog1.getWindow().setLayout((int) (displayRectangle.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Trims the input and ignores blank text. The field is cleared before queueing so the same
     * text is not sent twice.
     */
    public void SendMess(View view) {
        String message = inputField.getText().toString().trim();

        if (message.isEmpty()) {
            return;
        }

        inputField.setText("");
        queueMessage(message, "01");
    }

    /**
     * Returns the text after the first open and before the next close: ("/Date(99)/", "(", ")")
     * gives "99". If open is absent, indexOf gives -1 and the search starts at index 0.
     */
    public String substringBetween(String str, String open, String close){
        String rest = str.substring(str.indexOf(open) + 1);
        return rest.substring(0, rest.indexOf(close));
    }

    /**
     * Check whether the current chat is marked as having unread messages
     *
     * @return has unread messages
     */
    public boolean hasPendingMessages() {
        Boolean hasMessages = false;

        for (int i = 0; i < ChatState.messages.size(); i++) {
            // Any entry for this chat whose unread field is not "0" counts.
            if (ChatState.messages.get(i)[0].equals(chatId) && !ChatState.messages.get(i)[4].equals("0")) {
                hasMessages = true;
                break;
            }
        }

        return hasMessages;
    }

    /**
     * Updates the chat list entry with the last message
     *
     * @param time last message time
     */
    void updateChatPreview(String time, String text) {
        // Newlines are removed so the preview stays on one line. Text over 30 characters is cut to
        // 30 plus "...", so 45 characters show as 33.
        text = text.replace("\n", "");

        // Unlike markChatRead it does not stop at the first match; every entry with this chat id
        // gets the time at index 6 and the text at index 5.
        for (int i = 0; i < ChatState.messages.size(); i++) {
            if (ChatState.messages.get(i)[0].equals(chatId)) {

                ChatState.messages.get(i)[6] = time;

                if (text.length() > 30) {
                    ChatState.messages.get(i)[5] = text.substring(0, 30) + "...";
                } else {
                    ChatState.messages.get(i)[5] = text;
                }
            }
        }
    }

    /**
     * Aborts every call recorded in soapCalls, which queueMessage fills.
     */
    public void abortRequests() {
        for (int i = 0; i < soapCalls.size(); i++) {
            soapCalls.get(i).abort();
        }
    }

    /**
     * Retries the entry at list position pid with local id mid. It marks the entry sending ("2"),
     * restages the ChatState fields the way queueMessage does, and on success confirms it with the
     * current time. For an image, the stored content is the file path, so the file is read and
     * encoded again. On failure the entry at pid is marked "0" without re-checking the position.
     */
    @Override
    public void resend(final int pid, final String mid) {
        messages.get(pid)[3] = "2";
        adapter.notifyDataSetChanged();

        String type = messages.get(pid)[5];
        String message = messages.get(pid)[1];

        ChatState.login = "1";
        ChatState.password = "1";
        ChatState.sessionId = type;

        if (type.equals("02")) {
            ChatState.login = encodeImageBase64(message);
            message = "1";
        }

        ChatState.deviceId = message;
        CallSoap soap = new CallSoap("Insert_Message_Comment", new SoapListener() {
            @Override
            public void onFinished(String[] result) {
                Boolean fail = false;

                if (result[0].equals("1")) {
                    try {
                        String jsonStr = result[1];
                        JSONObject json = new JSONObject(jsonStr);
                        String commentId = json.getString("Key");

                        onMessageSent(commentId, "" + System.currentTimeMillis(), mid, pid);

                        moveChatToTop();
                    } catch (JSONException e) {
                        fail = true;
                    }
                } else {
                    fail = true;
                }

                if (fail) {
                    messages.get(pid)[3] = "0";
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Formats epoch milliseconds given as text as dd.MM.yyyy in the device's default time zone;
     * any parse error yields "".
     */
    public String formatDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
        String dateStr = "";

        try {
            Date netDate = (new Date(Long.parseLong(date)));
            dateStr = sdf.format(netDate);
        } catch (Exception e) {
        }

        return dateStr;
    }


    /**
     * Parses like formatDate but gives 24-hour HH:mm; "0" gives "00:00" where the zone is UTC.
     */
    public String formatTime(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String timeStr = "";

        try {
            Date netDate = (new Date(Long.parseLong(date)));
            timeStr = sdf.format(netDate);
        } catch (Exception e) {
        }

        return timeStr;
    }

    /**
     * Removes the entry at list position pid and deletes the local row whose id is mid; no server
     * call is made.
     */
    @Override
    public void delete(int pid, String mid) {
        messages.remove(pid);
        adapter.notifyDataSetChanged();

        ChatDatabase db = ChatDatabase.getInstance(this);
        db.execute("delete from message where id=" + DatabaseUtils.sqlEscapeString(mid));
    }

    /**
     * Handle gallery and camera results
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path;

        // Request code 1 is the gallery chooser and 2 the camera.
        if (requestCode == 1 && resultCode == RESULT_OK && data.getData() != null) {
            Uri sourceUri = data.getData();
            try {
                path = getPathFromUri(this, sourceUri);
            } catch (URISyntaxException e) {
                e.printStackTrace();
                path = null;
            }

            // compressImage returns null when the file does not exist, which leads to the toast
            // below.
            if (path != null) path = compressImage(path, false);

            if(path == null) {
                ITSCore.createStyledToast(this, ITSCore.getLocalizedString(239), Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // photoPath is null if createPhotoUri has not run in this instance.
            if (photoPath == null) return;

            path = photoPath;
            path = compressImage(path, true);

            if(path == null) {
                ITSCore.createStyledToast(this, ITSCore.getLocalizedString(239), Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            return;
        }

        // The path becomes the message content; queueMessage reads and Base64-encodes the file
        // when sending.
        queueMessage(path, "02");
    }

    /**
     * Builds the screen in dependency order. soapCalls, the toolbar and ITSCore's current activity
     * come first, then chatId from ChatState.token, then messages and the adapter. loadMessages
     * runs last and starts polling once stored messages are loaded.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_window);

        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        soapCalls = new ArrayList<>();

        Toolbar toolbar = findViewById(R.id.ChatToolBar);
        TextView title = toolbar.findViewById(R.id.ChatTitle);
        title.setText(ChatState.phone);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        // SelectPicture reads ITSCore.getCurrentActivity() to size its dialog.
        ITSCore.setCurrentActivity(this);

        disableFileUriExposure();
        startBlinkAnimation();

        // Up to 5 sounds at once, on the music stream.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        sentSoundId = soundPool.load(this, R.raw.message_sound, 1);
        chatId = ChatState.token;

        // The s_bar layout stays visible only when ChatState.userId is "A".
        if (!ChatState.userId.equals("A"))
            ((LinearLayout) findViewById(R.id.s_bar)).setVisibility(View.GONE);

        inputField = findViewById(R.id.input);
        inputField.setHint(ITSCore.getLocalizedString(240));
        messages = new ArrayList<>();
        listView = findViewById(R.id.chat_list_view);
        adapter = new ChatAdapter(this, messages);
        listView.setAdapter(adapter);

        scrollToBottomButton = findViewById(R.id.scroll_down_button);
        scrollToBottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listView.setSelection(listView.getCount() - 1);
            }
        });

        listView.setOnScrollListener(this);
        loadMessages(chatId);

        // The "add_mess" receiver is registered 2 seconds later. onDestroy removes this pending
        // post, and if registration already happened, it unregisters the receiver.
        receiverHandler = new Handler();
        receiverHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LocalBroadcastManager.getInstance(MessDialog.this).registerReceiver(chatReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        String id = intent.getStringExtra("chat_id");
                        if (id.equals(chatId)) {
                        }
                    }
                }, new IntentFilter("add_mess"));
            }
        }, 2000);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();

        // With no branch number, the menu stays empty and the call item is never shown.
        if (ChatState.branch.equals(""))
            return true;

        inflater.inflate(R.menu.chat_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Stops the polling loop, aborts queued sends, cancels or undoes the receiver registration
        // and releases the sound pool before the superclass teardown.
        if (pollHandler != null) {
            pollHandler.removeCallbacks(pollRunnable);
        }
        abortRequests();
        if (receiverHandler != null)
            receiverHandler.removeCallbacksAndMessages(null);
        if (chatReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(chatReceiver);
        if (soundPool != null)
            soundPool.release();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.call_item) {
            // ACTION_DIAL opens the dialer with the branch number filled in; it does not place the
            // call.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ChatState.branch)));
            return true;
        }

        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        switch (permsRequestCode) {
            case PERMISSIONS_REQUEST:
                // Both results must be GRANTED to reopen the picker dialog. An empty result array,
                // as when the request is interrupted, counts as denial.
                if (grantResults.length > 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                    SelectPicture(findViewById(R.id.attach_button));

                } else {
                    ITSCore.createStyledToast(this, ITSCore.getLocalizedString(461), Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }

    /**
     * End position (first visible plus visible count) at which the button was last hidden; it
     * keeps onScroll from hiding the button on every event at the same bottom.
     */
    int lastScrollEnd;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With 20 rows, first visible 12 and 8 visible, end is 20, so the button hides and 20 is
        // remembered. Once a new row arrives, the bottom end is 21, which differs, and the button
        // is hidden again.
        int end = firstVisibleItem + visibleItemCount;

        if (end == totalItemCount && lastScrollEnd != end) {
            scrollToBottomButton.setVisibility(View.GONE);
            lastScrollEnd = end;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
