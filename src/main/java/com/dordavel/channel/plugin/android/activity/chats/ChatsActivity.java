/*
 * Screen that lists the user's chats, with a read-all header button, a start-new-chat button, and
 * empty, error and progress views. onCreate wires the views, the adapter and a ChatsPresenter. The
 * presenter pushes list, count, read-state and fetch-state changes back through the
 * ChatsContract.View callbacks, while user actions (reaching the bottom, read-all, leaving a chat)
 * go to the presenter. Opening or starting a chat launches the chat screen with request code 21,
 * and a result of 22 from it opens a fresh chat screen with no transition. Shared listener classes
 * reach the private handlers through small static bridge methods.
 */
package com.dordavel.channel.plugin.android.activity.chats;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.activity.base.BaseActivity;
import com.dordavel.channel.plugin.android.activity.base.navigation.GlobalNavigation;
import com.dordavel.channel.plugin.android.activity.base.navigation.GlobalNavigationButtonListener;
import com.dordavel.channel.plugin.android.activity.base.navigation.GlobalNavigationClickListener;
import com.dordavel.channel.plugin.android.activity.chat.ChatActivityClickListener;
import com.dordavel.channel.plugin.android.activity.chat.utils.ChatUtils;
import com.dordavel.channel.plugin.android.activity.chat.view.chat.ChatSelectorAction;
import com.dordavel.channel.plugin.android.activity.chats.contract.ChatsContract;
import com.dordavel.channel.plugin.android.activity.chats.enumerate.ChatsReadState;
import com.dordavel.channel.plugin.android.activity.common.userchat.listener.OnChatClickListener;
import com.dordavel.channel.plugin.android.activity.common.userchat.model.ChatItem;
import com.dordavel.channel.plugin.android.enumerate.ButtonType;
import com.dordavel.channel.plugin.android.enumerate.FetchState;
import com.dordavel.channel.plugin.android.enumerate.StartButtonState;
import com.dordavel.channel.plugin.android.enumerate.Transition;
import com.dordavel.channel.plugin.android.extension.Views;
import com.dordavel.channel.plugin.android.selector.ChannelSelector;
import com.dordavel.channel.plugin.android.util.Initializer;
import com.dordavel.channel.plugin.android.util.ResUtils;
import com.dordavel.channel.plugin.android.view.button.ChatStartButton;
import com.dordavel.channel.plugin.android.view.dialog.ChannelDialog;
import com.dordavel.channel.plugin.android.view.external.cpv.CircularProgressView;
import com.dordavel.channel.plugin.android.view.handler.InfiniteScrollListener;

public class ChatsActivity extends BaseActivity implements ChatsContract.View, OnChatClickListener {
    private ChatsAdapter adapter;
    private LinearLayout buttonChatsRead;
    private AppCompatImageView imageChatsHeaderItemRead;
    private View layoutChats;
    private LinearLayoutManager layoutManager;
    /**
     * Read from the "page" extra in onCreate and passed to every chat-screen intent this activity
     * builds.
     */
    private String page;
    /**
     * Assigned near the end of onCreate; the scroll listener and the click handlers all call into
     * it.
     */
    private ChatsContract.Presenter presenter;
    private View progressChats;
    private CircularProgressView progressChatsHeaderItemRead;
    private RecyclerView recyclerViewChats;
    private ChatStartButton startButton;
    private View viewChatsEmpty;
    private View viewChatsError;

    @Override
    @Initializer
    public boolean onCreate() {
        init(R.layout.ch_plugin_activity_chats);
        this.page = getString("page");
        initNavigation().activateBackpress().bindChannel().bindUserAlertCount().activateBackground().addButton(GlobalNavigation.Button.EXIT);
        this.layoutChats = findViewById(R.id.ch_layoutChats);
        this.viewChatsError = findViewById(R.id.ch_layoutErrorRefreshChats);
        this.buttonChatsRead = findViewById(R.id.ch_buttonChatsHeaderItemRead);
        this.buttonChatsRead.setOnClickListener(new ChatActivityClickListener(this, 1));
        this.progressChatsHeaderItemRead = findViewById(R.id.ch_progressChatsHeaderItemRead);
        this.imageChatsHeaderItemRead = findViewById(R.id.ch_imageChatsHeaderItemRead);
        this.adapter = new ChatsAdapter();
        this.adapter.setChatClickListener(this);
        this.layoutManager = new LinearLayoutManager(this);
        this.recyclerViewChats = findViewById(R.id.ch_recyclerViewChats);
        this.recyclerViewChats.setLayoutManager(this.layoutManager);
        this.recyclerViewChats.setAdapter(this.adapter);
        // With no item animator, the adapter's replaceAll changes rows without change animations.
        this.recyclerViewChats.setItemAnimator(null);
        // Keep at most 40 recycled holders of view type 0
        this.recyclerViewChats.getRecycledViewPool().setMaxRecycledViews(0, 40);
        // Only reaching the bottom matters: the presenter then asks for the next page, and ignores
        // the call when there is no next cursor or a user-chat fetch is already running.
        this.recyclerViewChats.addOnScrollListener(new InfiniteScrollListener() {
            @Override
            public void scrollAttachedToTop() {
            }

            @Override
            public void scrollAttachedToBottom() {
                ChatsActivity.this.presenter.fetchUserChatNext();
            }
        });
        this.startButton = findViewById(R.id.ch_buttonChatsStartNewChat);
        // Kind 2 of the shared click listener routes to onStartNewChatClick, which calls
        // startNewChat.
        this.startButton.setOnClickListener(new GlobalNavigationClickListener(this, 2));
        ChannelSelector.bindStartButtonState(new ChatSelectorAction(this, 2)).bind(this);
        this.progressChats = findViewById(R.id.ch_progressChats);
        this.viewChatsEmpty = findViewById(R.id.ch_layoutChatsEmpty);
        // The adapter is passed twice because it serves as both the adapter view and the model
        // that receives updateChatItems.
        ChatsPresenter chatsPresenter = new ChatsPresenter(this, this.adapter, this.adapter);
        this.presenter = chatsPresenter;
        bindPresenter(chatsPresenter);
        return true;
    }

    /**
     * These static bridges let listener objects that hold the activity as a plain Object reach the
     * private handlers below.
     */
    public static void onReadAllClick(ChatsActivity chatsActivity, View view) {
        chatsActivity.readAllChatsClick(view);
    }

    public static void onLeaveChatClick(ChatsActivity chatsActivity, ChatItem chatItem, View view) {
        chatsActivity.leaveChatClick(chatItem, view);
    }

    public static void onStartNewChatClick(ChatsActivity chatsActivity, View view) {
        chatsActivity.startNewChatClick(view);
    }

    public static void onStartButtonStateChange(ChatsActivity chatsActivity, StartButtonState startButtonState) {
        chatsActivity.updateStartButtonState(startButtonState);
    }

    private void readAllChatsClick(View view) {
        this.presenter.readAllChats();
    }

    private void leaveChatClick(ChatItem chatItem, View view) {
        this.presenter.leaveChat(chatItem);
    }

    private void startNewChatClick(View view) {
        startNewChat();
    }

    private void updateStartButtonState(StartButtonState startButtonState) {
        // Every state other than DISABLED keeps the button visible.
        Views.setVisibility(this.startButton, startButtonState != StartButtonState.DISABLED);
    }

    private void startNewChat() {
        // Request code 21 ties the chat screen's result back to onActivityResult.
        ChatUtils.createChatActivityIntent(this, this.page).startActivityForResult(21);
    }

    @Override
    public boolean isOnTop() {
        // Direction -1 means upward, so the list counts as on top when it cannot scroll further
        // up; an empty list also reports true.
        return !this.recyclerViewChats.canScrollVertically(-1);
    }

    @Override
    public void scrollToTop() {
        this.layoutManager.scrollToPosition(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 22 from a chat opened with code 21 starts another chat screen, this time
        // without a transition; any other result just returns to the list.
        if (requestCode == 21 && resultCode == 22) {
            ChatUtils.createChatActivityIntent(this, this.page).setTransition(Transition.NONE).startActivityForResult(21);
        }
    }

    @Override
    public void onChatItemClick(ChatItem chatItem) {
        // The chat's sub key becomes the "chatId" extra, which startNewChat leaves out.
        ChatUtils.createChatActivityIntent(this, this.page).putExtra("chatId", chatItem.getSubKey()).startActivityForResult(21);
    }

    @Override
    public void onChatItemLongClick(ChatItem chatItem) {
        // Long press asks for confirmation first; the red leave button uses
        // GlobalNavigationButtonListener kind 4 with this chat item, which calls onLeaveChatClick
        // and then the presenter's leaveChat. The cancel button gets no handler here.
        new ChannelDialog(this).setTitle(ResUtils.getString("ch.chat.menu.leave_chat")).setDescription(ResUtils.getString("ch.chat.menu.leave_chat.content")).addButton(ButtonType.CANCEL).addButton(ResUtils.getString("ch.chat.menu.leave"), ResUtils.getColor(R.color.ch_bgtxt_red_normal), ResUtils.getColor(R.color.ch_bgtxt_absolute_white_dark), new GlobalNavigationButtonListener(4, this, chatItem)).allowBackpress(true).show();
    }

    @Override
    public void onChatsCountChange(int count) {
        // A count of zero or below shows the empty view in place of the list.
        if (count > 0) {
            this.layoutChats.setVisibility(View.VISIBLE);
            this.viewChatsEmpty.setVisibility(View.GONE);
            return;
        }
        this.layoutChats.setVisibility(View.GONE);
        this.viewChatsEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReadStateChange(ChatsReadState chatsReadState) {
        // HAS_UNREAD makes the button clickable and shows its icon; READING keeps it visible and
        // unclickable with a spinner; ALL_READ hides it.
        this.buttonChatsRead.setClickable(chatsReadState == ChatsReadState.HAS_UNREAD);
        Views.setVisibility(this.buttonChatsRead, chatsReadState != ChatsReadState.ALL_READ);
        Views.setVisibility(this.imageChatsHeaderItemRead, chatsReadState == ChatsReadState.HAS_UNREAD);
        Views.setVisibility(this.progressChatsHeaderItemRead, chatsReadState == ChatsReadState.READING);
    }

    @Override
    public void onUserChatsFetchStateChange(FetchState fetchState) {
        // Hiding the error view first means every state except FAILED clears an earlier error.
        this.viewChatsError.setVisibility(View.GONE);
        switch (fetchState) {
            case FAILED:
                this.layoutChats.setVisibility(View.GONE);
                this.viewChatsError.setVisibility(View.VISIBLE);
                break;
            // Only COMPLETE hides the initial progress view; FAILED and all other states leave it
            // as it was.
            case COMPLETE:
                this.progressChats.setVisibility(View.GONE);
                this.layoutChats.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
