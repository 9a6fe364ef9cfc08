/*
 * Tabbed chat overlay kept as a single shared instance. Each tab is a ChatScreen keyed by its mode
 * id. The screen keeps one input box, saving its text as the draft of the tab being left and
 * reloading it from the tab being opened. The soft buttons depend on the selected tab: a pending
 * (active) tab gets yes/no buttons, any other tab gets send/delete. Painting and updates run the
 * parent screen first, so the chat appears on top of it.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.NongTraiHoangCungMidlet;

public final class ChatScreen2 extends BaseScreen {

	public Vector tabs = new Vector();
	
	private BaseScreen parentScreen;

	
	//Selected tab
	public int selectedIndex;
	
	public MenuRow inputBox;
	
	private static ChatScreen2 instance;

	/**
	 * Created lazily on first use. All callers share this instance and its tabs.
	 */
	public static ChatScreen2 getInstance() {
		if (instance == null) {
			instance = new ChatScreen2();
		}
		return instance;
	}

	private boolean inputVisible = true;

	public final void show(BaseScreen parent) {
		this.parentScreen = parent;

		if (tabs.size() > 0) {
			
			// Entering always opens the newest tab, which is the last one in the vector.
			getInstance().selectedIndex = getInstance().tabs.size() - 1;

			//Show bubble tab
			ChatBubble.getInstance().show(
					getTab(selectedIndex).title,
					GameCanvas.screenWidth - (marginX << 1),
					GameCanvas.screenHeight - (marginY << 1),
					tabs.size());

			ChatBubble.getInstance().index = selectedIndex;

			
			getInstance().loadCurrentTab();
			
			this.inputVisible = getTab(selectedIndex).toggled;
		}
		
		// Must run before updateCommands, which puts this saved button back in the middle slot for
		// tabs that are not pending.
		savedLeftCommand = this.middleButton;
		
		
		this.updateCommands();
		
		super.enter();
	}

	public ChatScreen2() {
		inputBox = new MenuRow();
		inputBox.x = marginX + 5;
		// Bottom edge of the screen, inside the margins: it sits titleHeight + marginY + 7 px
		// above the bottom.
		inputBox.y = GameCanvas.screenHeight - titleHeight - marginY - 7;
		inputBox.width = GameCanvas.screenWidth - (marginX << 1) - 10;
		inputBox.height = titleHeight + 2;
		inputBox.focused = true;
		inputBox.setMaxLength(40);
		
		this.selectedIndex = 0;
		
		this.closeCommand = new MenuButton("Đóng tab", new CloseTabAction(this));
		
		this.menuCommand = new MenuButton("Menu", new ChatMenuAction(this));
		this.deleteCommand = new MenuButton("Xóa", new ClearChatInputAction(this));
		
		this.leftButton = menuCommand;
		
		this.yesCommand = new MenuButton("Có", new AcceptFriendAction(this));
		this.noCommand = new MenuButton("Không", new DeclineFriendAction(this));
		
		// The tab vector is still empty at this point, so this call returns at once.
		loadCurrentTab();

	}

	public final void goBack() {
		if (this.parentScreen != null) {
			this.parentScreen.enter();
		}
		else {
			FarmScreen.getInstance().enter();
		}
	}
	
	//Load current opened tab
	private void loadCurrentTab() {
		if (tabs.isEmpty())
			return;

		 getTab(selectedIndex);
		// Copies the tab's own command buttons into the screen and restores its draft and input
		// visibility.
		this.middleButton = getTab(selectedIndex).leftCommand;
		this.rightButton = getTab(selectedIndex).rightCommand;
		
		inputBox.setText(getTab(selectedIndex).draft);
		inputVisible = getTab(selectedIndex).toggled;
		
		getTab(selectedIndex).reset();
		
		// The bubble strip is refreshed only while this screen is showing; show() rebuilds it on
		// entry.
		if (GameCanvas.currentScene == this)
			ChatBubble.getInstance().updateText(getTab(selectedIndex).title,
					selectedIndex);
	}

	private void saveInput() {
		// Saves the current input text so that it survives switching tabs.
		getTab(selectedIndex).draft = inputBox.getText();
	}

	public static int marginX = 20;
	public static int marginY = 20;
	private int titleHeight = TextUtil.font.lineHeight() + 4;
	private MenuButton menuCommand;
	private MenuButton deleteCommand;
	private MenuButton savedLeftCommand;
	private MenuButton yesCommand;
	private MenuButton noCommand;
	MenuButton closeCommand;

	public final void addIncomingMessage(int mode, String sender,
			String message, String title, boolean active) {

		// Tabs are found by mode id, so repeated messages on one mode go to a single tab.
		ChatScreen tab = findTabById(mode);

		// Create a new tab
		if (tab == null) {
			tab = new ChatScreen(sender, title, mode, new MenuButton(
					"Chat", new ChatSendAction(this)), this.inputBox.owner, active);
			addTabInternal(tab);
		}

		

		// The flag 1 marks a received message, against 0 for the local player's own messages in
		// sendInput.
		tab.addMessage(message, sender, 1);
	}
	
	public final void addSystemTab(int mode, String sender,
			String message, String title, boolean active) {

		ChatScreen tab = findTabById(mode);

		// Create a new tab
		if (tab == null) {
			tab = new ChatScreen(sender, title, mode, new MenuButton(
					"Chat", new SystemChatSendAction(this)), this.inputBox.owner, false);
			// System tabs are built inactive and then switched to active, so updateCommands gives
			// them the yes/no buttons.
			tab.active = true;
			addTabInternal(tab);
		}

		

		tab.addMessage(message, sender, 1);
	}
	
	
	//Send chat message
	protected final void sendInput() {
		
		// An empty input sends nothing and leaves the tab unchanged.
		if (inputBox.getText().equals("")) {
			return;
		}
		
		ChatScreen tab = getTab(selectedIndex);
		
		String message = inputBox.getText();
		
		// The text is read before the box is cleared, then sent and echoed into the tab under the
		// local player's name.
		NetworkSender.getInstance().sendChat(tab.mode, message);
		
		//Clear input box
		inputBox.setText("");
		
		//Add own message to chat after sending
		tab.addMessage(message, NongTraiHoangCungMidlet.m_myPlayerInfo.name, 0);
	}

	public final ChatScreen findTabById(int id) {
		// Linear scan that returns the first tab with a matching mode, or null.
		for (int i = 0, n = tabs.size(); i < n; i++) {
			if (((ChatScreen) tabs.elementAt(i)).mode == id) {
				return (ChatScreen) tabs.elementAt(i);
			}
		}

		return null;
	}

	public final ChatScreen getTab(int index) {
		
		// An index at or past the end gives null. The index must not be negative, because
		// elementAt would throw.
		if (index < tabs.size()) {
			return (ChatScreen) tabs.elementAt(index);
		}
		else {
			return null;
		}
	}

	public final void paint(Graphics g) {
		parentScreen.paint(g);

		// Resets the translation to screen coordinates; otherwise the parent's offset would shift
		// the bubbles.
		g.translate(-g.getTranslateX(), -g.getTranslateY());

		// Paint bubbles
		ChatBubble.getInstance().drawList(g);

		// Paint messages
		g.translate(marginX, marginY + 22);

		ChatScreen tab;
		
		if ((tab = getTab(selectedIndex)) != null)
			tab.paint(g);

		if (inputVisible) {
			// Paint input box
			g.translate(-g.getTranslateX(), -g.getTranslateY());
			inputBox.paint(g);
		}
		
		super.paint(g);
	}

	public final void onEvent(int code) {
		
		// Code -3 moves to the previous tab and wraps, and -4 moves to the next. With 3 tabs,
		// index 0 and code -3 give index 2.
		if (code == -3 && !tabs.isEmpty()) {
			saveInput();
			
			selectedIndex--;
			if (selectedIndex < 0)
				selectedIndex = tabs.size() - 1;

			loadCurrentTab();
			
			// refresh the view again after switching to another tab
			getTab(selectedIndex).refreshLayout();
		}
		if (code == -4 && !tabs.isEmpty()) {
			saveInput();
			
			selectedIndex++;
			if (selectedIndex >= tabs.size())
				selectedIndex = 0;

			loadCurrentTab();
			
			// refresh the view again after switching to another tab
			getTab(selectedIndex).refreshLayout();
		}

		if (inputVisible) {
			// Update input
			inputBox.handleKey(code);
		}
		
		this.updateCommands();
		
		super.onEvent(code);
	}
	
	/**
	 * A pending tab gets yes/no in the middle and right slots. Any other tab, or no tab at all,
	 * gets the saved middle button and delete.
	 */
	private void updateCommands() {
		
		ChatScreen tab;
		
		if ((tab = getTab(selectedIndex)) != null) {
			if (tab.active) {
				this.middleButton = this.yesCommand;
				this.rightButton = this.noCommand;
				this.leftButton = this.menuCommand;
				
			}
			else {
				this.leftButton = this.menuCommand;
				this.middleButton = this.savedLeftCommand;
				this.rightButton = this.deleteCommand;
			}
		}
		else {
			this.leftButton = this.menuCommand;
			this.middleButton = this.savedLeftCommand;
			this.rightButton = this.deleteCommand;
		}
		
		
	}

	public final void handleInput() {

		// Scroll up
		if (GameCanvas.keyHeldFlags[2] && getTab(selectedIndex) != null) {

			getTab(selectedIndex).scroll(-1);
		}

		// Scroll down
		if (GameCanvas.keyHeldFlags[8] && getTab(selectedIndex) != null) {

			getTab(selectedIndex).scroll(1);
		}

		if (GameCanvas.keyReleaseFlags[10]) {

			goBack();

			GameCanvas.clearDigitKeys();

			this.leftButton = this.menuCommand;

			// Clears the release flag so that the back action fires once per release.
			GameCanvas.keyReleaseFlags[10] = false;
		}
	
		
		super.handleInput();
	}

	public final void update() {
		if (inputVisible) {
			inputBox.update();
		}

		// The parent screen keeps updating underneath the chat.
		parentScreen.update();
	}

	public final void removeTab(ChatScreen tab) {
		tabs.removeElement(tab);

		// Clamps the selection after removal. With 3 tabs at index 2, removing one leaves index 1.
		// An empty list would give -1, which is then set to 0.
		if (selectedIndex >= tabs.size()) {
			selectedIndex = tabs.size() - 1;
		}

		if (tabs.size() == 0)
			selectedIndex = 0;

		ChatBubble.getInstance().index = selectedIndex;
		ChatBubble.getInstance().setLimit(tabs.size());
		
		this.loadCurrentTab();
	}

	public final void addOrSelectTab(int mode, String destination, String title) {
		ChatScreen tab = null;
		
		// Reuses an existing tab with this mode, otherwise creates a pending one. The loop below
		// then selects it by identity.
		if ((tab = findTabById(mode)) == null) {
			tab = new ChatScreen(destination, title, mode, new MenuButton(
					"Chat", new SendChatAction(this)), this.inputBox.owner, true);
			addTabInternal(tab);
		}
		
		for (int i = 0, n = tabs.size(); i < n; i++) {
			if (tabs.elementAt(i) == tab) {
				selectedIndex = i;
			}
		} 

		loadCurrentTab();
	}
	
	private void addTabInternal(ChatScreen tab) {
		tabs.addElement(tab);
		
		// The bubble count is updated only while this screen is current; show() passes the size
		// when it opens.
		if (GameCanvas.currentScene == this)
			ChatBubble.getInstance().setLimit(tabs.size());
	}
}
