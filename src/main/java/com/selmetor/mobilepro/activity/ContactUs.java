/*
 * Builds a secure message form. On creation it fetches the user's accounts and the subject/topic
 * catalogue through SecuremsgManager, fills the account and subject pickers, and unlocks the topic
 * picker only after a subject is picked. Picks come back through onActivityResult, which stores
 * the chosen labels in accountId, subject and topic; those labels key the lookup maps filled from
 * the first response. Send checks every field, then makes a second createSecureMsg call with the
 * ids looked up from those maps and opens ContactUsConfirm with the reply. Returning from that
 * screen clears the form.
 */
package com.selmetor.mobilepro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.vallevik.securemsg.CreateSecureMsgEnum;
import com.vallevik.securemsg.SecuremsgManager;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.common.StringUtil;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.core.Task;
import com.selmetor.mobilepro.widget.ETButton;
import com.selmetor.mobilepro.widget.ETCustomSpinner;
import com.taldemex.securemsg.AccountList;
import com.taldemex.securemsg.Accounts;
import com.taldemex.securemsg.CreateSecureMsgResponse;
import com.taldemex.securemsg.Subject;
import com.taldemex.securemsg.SubjectTopicList;
import com.taldemex.securemsg.Topic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContactUs extends BaseActivity {
    /**
     * Display labels for the account picker, one per account in response order, such as "-5678
     * Checking".
     */
    private ArrayList<String> accountsList = new ArrayList<String>();
    private ArrayList<String> subjectsList = new ArrayList<String>();
    private ArrayList<String> currTopicsList = new ArrayList<String>();
    /**
     * Maps each subject description to the topic descriptions under it; onActivityResult takes one
     * of these lists as currTopicsList when a subject is picked.
     */
    private HashMap<String, ArrayList<String>> subjectsTopicsMap = new HashMap<String, ArrayList<String>>();
    /**
     * This map and the instNums, instNames and accountId maps are keyed by the account label built
     * in loadAccounts, which is also what accountId holds after a pick.
     */
    private HashMap<String, String> accountNamesMap = new HashMap<String, String>();
    /**
     * Maps each subject description to its id as text, sent as the subject code.
     */
    private HashMap<String, String> subjectsMap = new HashMap<String, String>();
    /**
     * Keyed by subject and topic description joined with a newline, so the same topic text under
     * two subjects keeps two ids.
     */
    private HashMap<String, String> topicsMap = new HashMap<String, String>();
    private HashMap<String, String> instNumsMap = new HashMap<String, String>();
    private HashMap<String, String> instNamesMap = new HashMap<String, String>();
    private HashMap<String, String> accountIdMap = new HashMap<String, String>();

    /**
     * These three hold picked labels, not ids. They stay null until a pick arrives, and resetInfo
     * does not clear them.
     */
    private String accountId;
    private String subject;
    private String topic;

    private EditText messageView;

    private ETCustomSpinner spnAccounts;
    private ETCustomSpinner spnSubjects;
    private ETCustomSpinner spnTopics;

    private ETButton cancelBtn;
    private ETButton clearBtn;
    private ETButton sendBtn;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setupLayout(R.layout.contactus);

        spnAccounts = (ETCustomSpinner)findViewById(R.id.accounts);
        spnSubjects = (ETCustomSpinner)findViewById(R.id.subjects);
        spnTopics = (ETCustomSpinner)findViewById(R.id.topics);

        // 10, 28 and 29 are the request codes that onActivityResult matches for account, subject
        // and topic picks. The lists are still empty here; updateContactUsUI sets them again once
        // loaded.
        spnAccounts.setValues(ContactUs.this, 10, accountsList, "Select Account", "Please Select", null);
        spnSubjects.setValues(ContactUs.this, 28, subjectsList, "Select Subject", "Please Select", null);
        spnTopics.setValues(ContactUs.this, 29, currTopicsList, "Select Topic", "Please Select", null);

        messageView = (EditText)findViewById(R.id.messageView);
        messageView.setHint(R.string.typeMessageHere);

        cancelBtn = (ETButton)findViewById(R.id.btnCancel);
        clearBtn = (ETButton)findViewById(R.id.btnClear);
        sendBtn = (ETButton)findViewById(R.id.btnFeedbackSend);

        cancelBtn.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                finish();
            }            
        });

        clearBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                resetInfo();
            }
        });

        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // An unpicked spinner still shows the "Please Select" hint, so comparing its text
                 // with that string tells whether a choice was made. A message of only whitespace
                 // counts as empty.
                 if (!(spnAccounts.getText().equals("Please Select"))
                        && !(spnSubjects.getText().equals("Please Select"))
                        && !(spnTopics.getText().equals("Please Select"))
                        && (messageView.getText().toString().trim().length() != 0)) {
                    sendMessageAndLoadConfirmation();
                } else {
                    Toast.makeText(ContactUs.this, "Please provide information in all fields", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Starts the async fetch; the pickers stay empty until its result arrives.
        loadAccounts();
    }

    private void resetInfo(){
        messageView.setText("");
        spnAccounts.resetToHint();
        spnSubjects.resetToHint();
        spnTopics.resetToHint();
        // Topics stay disabled until a subject is picked, since their list depends on the subject.
        spnTopics.setEnabled(false);
    }

    /**
     * Submits a task that calls createSecureMsg with an empty parameter map. The response carries
     * both the account list and the subject/topic list, which updateResultsInUi copies into the
     * lists and maps above before refreshing the pickers.
     */
    protected void loadAccounts() {

        BaseActivity.UIUpdate updateContactUs = new BaseActivity.UIUpdate() {
            @Override
            public String getRefId() {
                return "updateContactUsUI";
            }

            @Override
            public void updateResultsInUi(Object result,
                    List<com.taldemex.result.Error> warning) {
                CreateSecureMsgResponse response = (CreateSecureMsgResponse)result;


                // A null response leaves every list empty and the pickers unchanged.
                if (response != null){
                    AccountList accList = response.getAccountList();
                    List<Accounts> accounts = accList.getAccounts();
                    int i;
                    for (i = 0; i<accounts.size(); i++){
                        Accounts accs = accounts.get(i);
                        String accId = accs.getAccountId()+"";
                        String accName = accs.getAccountName();
                        // Keeps the id from its fifth character on, so the id needs at least four
                        // characters or substring throws. For id 12345678 and name Checking,
                        // "12345678" becomes "-5678" and then "-5678 Checking".
                        accId="-"+accId.substring(4);
                        // This label is both the picker entry and the key of every account map, so
                        // two accounts with the same label share one map entry.
                        accId = accId+" "+accName;
                        accountsList.add(accId);
                        String instNo = accs.getAccountInstNo()+"";
                        instNumsMap.put(accId, instNo);
                        String instName = accs.getInstName();
                        instNamesMap.put(accId, instName);
                        accountNamesMap.put(accId, accName);
                        // Keeps the full id, since the label drops its first four characters.
                        accountIdMap.put(accId, accs.getAccountId()+"");
                    }

                    SubjectTopicList subTopList = response.getSubjectTopicList();
                    List<Subject> subs = subTopList.getSubject();

                    for (i = 0; i<subs.size(); i++){
                        Subject sub = subs.get(i);
                        String subjectDesc = sub.getSubjectDescription();
                        subjectsList.add(subjectDesc);
                        // Subjects are keyed by description. topicsMap is keyed by subject and
                        // topic description together, so a topic description used under two
                        // subjects keeps each subject's id.
                        subjectsMap.put(subjectDesc, sub.getSubjectId()+"");

                        List<Topic> topics = sub.getTopic();
                        ArrayList<String> topicsList = new ArrayList<String>();
                        int j;
                        for (j=0; j<topics.size(); j++){
                            Topic topic = topics.get(j);
                            String topicDesc = topic.getTopicDescription();
                            topicsList.add(topicDesc);
                            // The newline-joined key is rebuilt the same way in
                            // sendMessageAndLoadConfirmation.
                            topicsMap.put(subjectDesc + "\n" + topicDesc, topic.getTopicId()+"");
                        }
                        subjectsTopicsMap.put(subjectDesc, topicsList);
                    }

                    updateContactUsUI();

                }

            }

        };

        // A failure is logged and then handed to the base handling; a success goes to
        // updateContactUs.
        BaseActivity.BaseAsyncCallback callback = new BaseActivity.BaseAsyncCallback(updateContactUs){
            @Override
            public void onFailure(List errorList){
                ETLog.i("ContactUs", "Get accounts failed!!");
                super.onFailure(errorList);

            }
        };

        Task contactUsTask = new Task() {
            @Override
            public void performTask() {

                HashMap<CreateSecureMsgEnum, String> map = new HashMap<CreateSecureMsgEnum, String>();

                SecuremsgManager.INSTANCE.createSecureMsg(true, callback, map);

            }};

            submitTask(contactUsTask, true);
    }

    /**
     * Pushes the filled account and subject lists into their pickers. Topics are set per subject
     * in onActivityResult.
     */
    protected void updateContactUsUI(){

        spnAccounts.setValues(ContactUs.this, 10, accountsList, "Select Account", "Please Select", null);
        spnSubjects.setValues(ContactUs.this, 28, subjectsList, "Select Subject", "Please Select", null);

    }

    /**
     * Called only after the send check passes. Submits a second createSecureMsg call with mode
     * "create" and the codes looked up from the picked labels. A non-null reply opens
     * ContactUsConfirm with request code 30, and onActivityResult answers that code by clearing
     * the form.
     */
    protected void sendMessageAndLoadConfirmation() {

        BaseActivity.UIUpdate updateContactUs = new BaseActivity.UIUpdate() {
            @Override
            public String getRefId() {
                return "updateContactUsConfirmUI";
            }

            @Override
            public void updateResultsInUi(Object result,
                    List<com.taldemex.result.Error> warning) {
                CreateSecureMsgResponse response = (CreateSecureMsgResponse)result;

                if (response != null){
                    String refNum = response.getRefNum();
                    String sentTime = response.getSentTime();

                    Intent intent = new Intent(ContactUs.this, ContactUsConfirm.class);
                    // accountId holds the display label, so the confirm screen shows for example
                    // "-5678 Checking" rather than the full id.
                    intent.putExtra("accountId", accountId);
                    intent.putExtra("accountname", accountNamesMap.get(accountId));
                    intent.putExtra("subject", subject);
                    intent.putExtra("topic", topic);
                    intent.putExtra("message", messageView.getText().toString());
                    intent.putExtra("refnum", refNum);
                    intent.putExtra("timestamp", sentTime);
                    startActivityForResult(intent, 30);
                }

            }

        };

        BaseActivity.BaseAsyncCallback callback = new BaseActivity.BaseAsyncCallback(updateContactUs){
            @Override
            public void onFailure(List errorList){
                ETLog.i("ContactUs", "Send message failed!!");
                super.onFailure(errorList);

            }
        };

        Task sendMsgTask = new Task() {
            @Override
            public void performTask() {

                // subject, topic and accountId are the labels stored by onActivityResult; a label
                // missing from a map puts null into the request.
                String subjectCode = subjectsMap.get(subject);
                // Same key shape as in loadAccounts: subject "Billing" with topic "Fees" gives
                // "Billing\nFees".
                String topicCode = topicsMap.get(subject + "\n" + topic);
                String message = messageView.getText().toString();
                String instName  = instNamesMap.get(accountId);
                String instNum = instNumsMap.get(accountId);

                HashMap<CreateSecureMsgEnum, String> map = new HashMap<CreateSecureMsgEnum, String>();

                // The full id from accountIdMap goes to the server, not the shortened label.
                map.put(CreateSecureMsgEnum.ACCOUNTID   , accountIdMap.get(accountId) );
                map.put(CreateSecureMsgEnum.SELACCTHOLDER   , accountNamesMap.get(accountId) );
                map.put(CreateSecureMsgEnum.SUBJECTCODE  , subjectCode  );
                map.put(CreateSecureMsgEnum.TOPICCODE, topicCode );
                map.put(CreateSecureMsgEnum.MESSAGE , message  );
                map.put(CreateSecureMsgEnum.MODE      , "create"        );
                map.put(CreateSecureMsgEnum.INSTNAME   , instName  );
                map.put(CreateSecureMsgEnum.INSTNO   , instNum  );

                SecuremsgManager.INSTANCE.createSecureMsg(true, callback, map);


            }};

            submitTask(sendMsgTask, true);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        // The picker returns its choice as the "Selection" extra. A value that StringUtil.isEmpty
        // rejects leaves the earlier choice in place.
        if (requestCode == 10){
            if (resultCode == RESULT_OK){
                String accountName = (String)data.getSerializableExtra("Selection");
                if (!StringUtil.isEmpty(accountName)) {
                    spnAccounts.setValue(accountName);
                    // Stores the label, which is the key of the account maps.
                    accountId = accountName;
                }
            }
        } else if (requestCode == 28){
            if (resultCode == RESULT_OK){
                String subjectName = (String)data.getSerializableExtra("Selection");
                if (!StringUtil.isEmpty(subjectName)) {
                    spnSubjects.setValue(subjectName);
                    subject = subjectName;
                    // Swapping the topic list and resetting its picker to the hint forces a new
                    // topic pick for the new subject. The old topic field stays set, but the send
                    // check rejects the hint.
                    currTopicsList = subjectsTopicsMap.get(subject);
                    spnTopics.setValues(ContactUs.this, 29, currTopicsList, "Select Topic", "Please Select", null);
                    spnTopics.resetToHint();
                    spnTopics.setEnabled(true);
                }
            }
        } else if(requestCode == 29){
            if (resultCode == RESULT_OK){
                String topicName = (String)data.getSerializableExtra("Selection");
                if (!StringUtil.isEmpty(topicName)) {
                    spnTopics.setValue(topicName);
                    topic = topicName;
                }
            }
        }else if (requestCode == 30){

            // Request 30 is the confirm screen; on return the form is cleared whatever the result
            // code.
            resetInfo();

        }
    }

}
