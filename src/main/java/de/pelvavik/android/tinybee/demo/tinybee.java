/*
 * Runs the game's single activity. onCreate picks a language, fixes a landscape fullscreen window,
 * records the screen resolution, loads settings, scores, graphics, sound players and animations,
 * and then shows screen 0 of a view flipper. The static showScreen switches screens by moving the
 * active state from one ViewPlus child to the next. The back key leads from the game or other
 * screens to the menu, and from the menu out of the app. Lifecycle callbacks pause and resume the
 * music, the orientation sensor and the current view's state, and the players, managers and
 * current screen index are kept in static fields.
 */
package de.pelvavik.android.tinybee.demo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.game.core.AdController;
import com.game.core.DisplayConfig;
import com.game.core.GameGraphics;
import com.game.core.GameState;
import com.game.core.ScoreManager;
import com.game.core.UpdateManager;
import com.game.app.social.AppSession;
import com.game.app.social.SessionHelper;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;
import com.mobclix.android.sdk.c;
import com.mobclix.android.sdk.e;

import de.pelvavik.android.tinybee.demo.views.MenuView;
import de.pelvavik.android.tinybee.demo.views.TinyBeeView;
import de.pelvavik.android.tinybee.demo.views.ViewPlus;

import java.io.File;
import java.util.Locale;

/**
 * Also listens to the orientation sensor and turns its roll value into the static tilted flag.
 */
public class tinybee extends Activity implements SensorEventListener, e {

	/**
	 * These static fields are assigned in onCreate and stay null until it has run.
	 */
	public static Context appContext;
	public static Animation splashAnim;
	
	public static Vibrator vibrator;
	
	public static AppSession appSession;
	
	private Sensor tiltSensor;	
	private SensorManager sensorManager;
	/**
	 * Rewritten on every sensor event by onSensorChanged.
	 */
	public static boolean tilted = false;
	/**
	 * Roll threshold in degrees, compared against values[2] of orientation events.
	 */
	private int tiltThreshold = -40;
	
	public static MobclixMMABannerXLAdView adBanner;
    public static AdController adController;
    
    public static UpdateManager updateManager;
    public static ScoreManager scoreManager;
    public static String osVersion = "0.0";
    public static Window window;
    public static Handler handler = new Handler();
    
    private static GameState gameState;
    private static DisplayMetrics displayMetrics = new DisplayMetrics();
    public static SessionHelper sessionHelper;
    public static Activity currentActivity;
    /**
     * Stays -1 until onCreate calls showScreen(0). Afterwards 0 is the first screen, 1 the menu
     * screen and 2 the game screen, as handled in onKeyDown and onResume.
     */
    private static int currentScreen = -1;
    
    private int menuScreen = 1;
    /**
     * Also used as the flipper child index when the game view is fetched for the back key.
     */
    private int gameScreen = 2;
    
    public static boolean stateFlag = false;
    public static boolean modeFlag = false;
    public static boolean updateHostUnknown = false;
    public static boolean updateCheckFailed = false;
    
    public static String deviceModel;
    private static String deviceName;
    
    private static ViewFlipper screenFlipper;
    private static Animation fadeInAnim;
	private static Animation fadeOutAnim;
    
    // ++ SOUNDS ++
    public static MediaPlayer ingameMusic = new MediaPlayer();
    public static MediaPlayer menuMusic = new MediaPlayer();
    public static MediaPlayer clickSound = new MediaPlayer();
    public static MediaPlayer startGameSound = new MediaPlayer();
    /**
     * Holds eight note players, indexes 0 to 7, filled in onCreate.
     */
    public static MediaPlayer[] noteSounds = new MediaPlayer[8];
    public static MediaPlayer pollemSound = new MediaPlayer();
    public static MediaPlayer[] badSounds = new MediaPlayer[3];
    public static MediaPlayer[] sweetSounds = new MediaPlayer[2];
    public static MediaPlayer[] yeepeeSounds = new MediaPlayer[3];
    public static MediaPlayer reachGoalSound = new MediaPlayer();
    public static MediaPlayer gameOverSound = new MediaPlayer();
    public static MediaPlayer taskWonSound = new MediaPlayer();
    private static MediaPlayer newRecordSound = new MediaPlayer();
    public static MediaPlayer beeSound = new MediaPlayer();
    public static MediaPlayer creditsMusic = new MediaPlayer();
    public static MediaPlayer countBeepSound = new MediaPlayer();
    public static MediaPlayer countGoSound = new MediaPlayer();
    
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver mReceiver;
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        appContext = this.getApplicationContext();
        
        // The receiver finishes the activity as soon as the screen turns off.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        mReceiver = new BroadcastReceiver()
        {
                @Override
                public void onReceive(Context context, Intent intent)
                {
                        if(intent.getAction().equals(Intent.ACTION_SCREEN_OFF))
                        {
                                finish(); // finish activity here
                        }
                }              
        };
        this.registerReceiver(mReceiver, filter);
        
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		tiltSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		
        // ****
    	Locale l = Locale.getDefault();
    	GameGraphics.countryCode = l.getCountry();
    	
    	// The country is matched without regard to case: "DE" gives German, "KR" gives langOther,
    	// and any other code, for example "US", gives English.
    	if(GameGraphics.countryCode.equalsIgnoreCase("DE"))
    	{
    		GameGraphics.currentLanguage = GameGraphics.langGerman;
    	}
    	else if(GameGraphics.countryCode.equalsIgnoreCase("EN"))
    	{
    		GameGraphics.currentLanguage = GameGraphics.langEnglish;
    	}
    	else if(GameGraphics.countryCode.equalsIgnoreCase("KR"))
    	{
    		GameGraphics.currentLanguage = GameGraphics.langOther;
    	}
    	else
    	{
    		GameGraphics.currentLanguage = GameGraphics.langEnglish;
    	}
    	
    	// Marker files in the external storage root override the locale choice. They are checked
    	// in the order English, Korean, German, so the last file found wins; with both the English
    	// and the German file present, the language ends up German.
    	boolean engFileExists = new File(Environment.getExternalStorageDirectory() + "/tinybee_english.txt").exists();
    	if(engFileExists)
    	{
    		GameGraphics.currentLanguage = GameGraphics.langEnglish;
    	}
    	
    	boolean korFileExists = new File(Environment.getExternalStorageDirectory() + "/tinybee_korean.txt").exists();
    	if(korFileExists)
    	{
    		GameGraphics.currentLanguage = GameGraphics.langOther;
    	}
    	
       	boolean gerFileExists = new File(Environment.getExternalStorageDirectory() + "/tinybee_german.txt").exists();
    	if(gerFileExists)
    	{
    		GameGraphics.currentLanguage = GameGraphics.langGerman;
    	}
    	
    	osVersion = Build.VERSION.RELEASE;
    	
    	deviceName = Build.DEVICE;
    	deviceModel = Build.MODEL;
    	
    	System.out.println("-- INFO: <" + deviceName + ">, <" + deviceModel + "> RUNNING ON ANDROID: v" + osVersion);
        // ****
        
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(-2);
        	
        window = this.getWindow();
        window.setFlags(
        	WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        window.setFormat(PixelFormat.OPAQUE);
        
        // ****** find out resolution 
        Display display = window.getWindowManager().getDefaultDisplay();
        
        int height = display.getHeight();
        int width = display.getWidth();
        
        // The larger side is always passed first, so a portrait report of 480x800 still gives
        // setResolution(800, 480).
        if(width < height)
        {
        	DisplayConfig.setResolution(height, width);
        }
        else
        {
        	DisplayConfig.setResolution(width, height);
        }
        // ****** find out resolution
        
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
 		
 		gameState = new GameState();
 	    
		scoreManager = new ScoreManager();
		
		ScoreManager.loadSettings();
		GameGraphics.loadGraphics();
		scoreManager.loadHighScores();
		// Settings, graphics, high scores and stats are loaded before any player or view is
		// created.
		scoreManager.loadStats();
		
		// LOADING MUSIC
		// The players of an earlier start, or the initial ones, are released before they are replaced.
		for (MediaPlayer player : new MediaPlayer[] { ingameMusic, menuMusic, creditsMusic, clickSound, startGameSound, pollemSound,
				reachGoalSound, taskWonSound, gameOverSound, newRecordSound, countBeepSound, countGoSound, beeSound })
			if (player != null) player.release();
		// On a first start the arrays hold only nulls, so the null check skips every entry.
		for (MediaPlayer[] players : new MediaPlayer[][] { noteSounds, badSounds, yeepeeSounds, sweetSounds })
			for (MediaPlayer player : players)
				if (player != null) player.release();
		// MediaPlayer.create returns null when the resource can't be prepared, so looping is only
		// set on a non-null player.
		ingameMusic = MediaPlayer.create(this, R.raw.music_ingame);
		if(ingameMusic != null)
		{
			ingameMusic.setLooping(true);
		}
	
		menuMusic = MediaPlayer.create(this, R.raw.music_menu);
		if(menuMusic != null)
		{
			menuMusic.setLooping(true);
		}
		
		creditsMusic = MediaPlayer.create(this, R.raw.music_credits);
		if(creditsMusic != null)
		{
			creditsMusic.setLooping(true);
		}
			
		// The short effect players are assigned without a null check, so any of them may be null
		// if creation fails.
		clickSound = MediaPlayer.create(this, R.raw.click);
		startGameSound = MediaPlayer.create(this, R.raw.start_game);
		
		pollemSound = MediaPlayer.create(this, R.raw.pollem);
		
		noteSounds[0] = MediaPlayer.create(this, R.raw.h01m_c1);
		noteSounds[1] = MediaPlayer.create(this, R.raw.h02m_d1);
		noteSounds[2] = MediaPlayer.create(this, R.raw.h03m_e1);
		noteSounds[3] = MediaPlayer.create(this, R.raw.h04m_f1);
		noteSounds[4] = MediaPlayer.create(this, R.raw.h05m_g1);
		noteSounds[5] = MediaPlayer.create(this, R.raw.h06m_a1);
		noteSounds[6] = MediaPlayer.create(this, R.raw.h07m_h1);
		noteSounds[7] = MediaPlayer.create(this, R.raw.h08m_c2);
		
		badSounds[0] = MediaPlayer.create(this, R.raw.bad_01);
		badSounds[1] = MediaPlayer.create(this, R.raw.bad_02);
		badSounds[2] = MediaPlayer.create(this, R.raw.bad_03);
		
		yeepeeSounds[0] = MediaPlayer.create(this, R.raw.yeepee_01);
		yeepeeSounds[1] = MediaPlayer.create(this, R.raw.yeepee_02);
		yeepeeSounds[2] = MediaPlayer.create(this, R.raw.yeepee_03);
		
		sweetSounds[0] = MediaPlayer.create(this, R.raw.sweet_04);
		sweetSounds[1] = MediaPlayer.create(this, R.raw.sweet_05);
		
		reachGoalSound = MediaPlayer.create(this, R.raw.reach_goal_shortend);
		taskWonSound = MediaPlayer.create(this, R.raw.task_won);
		gameOverSound = MediaPlayer.create(this, R.raw.game_over);
		newRecordSound = MediaPlayer.create(this, R.raw.new_record);
		
		countBeepSound = MediaPlayer.create(this, R.raw.cnt_beep);
		countGoSound = MediaPlayer.create(this, R.raw.cnt_go);
		
		beeSound = MediaPlayer.create(this, R.raw.bee);
		// LOADING MUSIC END
		
		fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_in);
		fadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_out);
		
		// splashAnim is public and static and is not started in this class.
		splashAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_splash_in);
	
		adController = new AdController(this);
		updateManager = new UpdateManager(this);
		
		// SET MAIN THREAD PRIORITY
		Thread mainThread = this.getMainLooper().getThread();
		// Raises the priority of the main looper's thread, which runs these callbacks and the
		// views' UI work.
		mainThread.setPriority(Thread.MAX_PRIORITY);
		// SET MAIN THREAD PRIORITY
		
		// APP SESSION
		appSession = new AppSession("YOUR_APP_ID");
		
		sessionHelper = new SessionHelper(appSession);
		
        currentActivity = this;
        
        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.tinybeemain);        	
    
        // IMPORTANT -- MUST GET FLIPPERS BEFORE SHOW SCREEN
        screenFlipper = (ViewFlipper)this.findViewById(R.id.details);
    
        // showScreen first reads the flipper's current child, so that child must already be a
        // ViewPlus. Screen 0 sets currentScreen to 0 and skips the fade.
        showScreen(0);
        
        // Mobclix
        c.a(this);
      
 		// Get the View
 		adBanner = (MobclixMMABannerXLAdView)this.findViewById(R.id.advertising_banner_view);

 		// Add Listener
 		adBanner.a(this);
        
    }
    
    /**
     * Sets the state of the view being left to 0 before switching, then sets the newly shown view
     * to 1, so only the displayed child stays active. Every flipper child must be a ViewPlus, or
     * the casts throw.
     */
    public static void showScreen(int aScreenValue)
    {
    	((ViewPlus)screenFlipper.getCurrentView()).setState(0);
    	screenFlipper.setDisplayedChild(aScreenValue);
        currentScreen = aScreenValue;
        ((ViewPlus)screenFlipper.getCurrentView()).setState(1);
        
        // every screen except the first one fades in
        if(currentScreen != 0)
        {
        	screenFlipper.startAnimation(fadeInAnim);
        }
    }
    
    @Override
 	public void onConfigurationChanged(Configuration newConfig) 
	{
	  super.onConfigurationChanged(newConfig);
    } 
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
	{
 		   
 		   if(keyCode ==  KeyEvent.KEYCODE_BACK)
 		   {
 			if(currentScreen == 2)
 			{
	  		   // The flipper is looked up again by id, and its child at index gameScreen (2) is
	  		   // cast to TinyBeeView, which handles back itself.
	  		   final TinyBeeView theGameView = (TinyBeeView) ((ViewFlipper) this.findViewById(R.id.details)).getChildAt(gameScreen);
 	     	   theGameView.handleBackKey();
 	     	   
 			}
 			else if(currentScreen == 1)
 			{
				// A first back press on the menu only clears an open overlay. Only a press with no
				// overlay saves settings and high scores and then ends the process with exit
				// status 1.
				if(MenuView.activeOverlay == null)
				{
					ScoreManager.saveSettings();
					
			    	scoreManager.saveHighScores();
					
					System.exit(1);
				}
				else
				{
					MenuView.activeOverlay = null;
				}
 			}
			else if(currentScreen != 0)
			{
				// Any other screen, for example 3, returns to the menu. On screen 0 back does
				// nothing.
				showScreen(1);
			}
 		   }
 		   
 		   if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) 
 		   {
			    AudioManager audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			    // Changes only the music stream and shows the system volume bar. Returning true
			    // keeps the default volume handling from running as well.
			    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			    
			    // The click is played as feedback only while GameGraphics.useSounds is set.
			    if(GameGraphics.useSounds)
			    {
			    	clickSound.start();
			    }
			    
			    return true;
			}
 		   else if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
 		   {
 			   AudioManager audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			    
			    if(GameGraphics.useSounds)
			    {
			    	clickSound.start();
			    }
			    
			    return true;
 		   }
 		   
	   // Every other key is also reported as handled and is never passed to the superclass.
	   return true;
	}
    
    @Override
	protected void onPause()
	{
    	super.onPause();
    	
    	// Sensor events stop while paused and resume with the registration in onResume.
    	sensorManager.unregisterListener(this);
    	
    	// The view of screen 0 is left untouched, as it is in onResume.
    	if(screenFlipper.getDisplayedChild() != 0)
		{
			((ViewPlus)screenFlipper.getCurrentView()).setState(0);
		}
    	
		// Only players that are playing are paused. onResume restarts only the menu or ingame
		// music, so credits music stays paused.
		if(menuMusic != null && menuMusic.isPlaying())
		{
			menuMusic.pause();
		}
	
		if(ingameMusic != null && ingameMusic.isPlaying())
		{
			ingameMusic.pause();
		}
	
		if(creditsMusic != null && creditsMusic.isPlaying())
		{
			creditsMusic.pause();
		}
    }
    
    @Override
	protected void onResume()
	{
 	    super.onResume();
 	    
 	    // Re-registers the orientation sensor at the normal rate after onPause removed it.
 	    sensorManager.registerListener(this, tiltSensor, SensorManager.SENSOR_DELAY_NORMAL);
 	    
 	    if(screenFlipper.getDisplayedChild() != 0)
		{
			((ViewPlus)screenFlipper.getCurrentView()).setState(1);
		}
 	    
        // Music restarts only if the menu player exists and is not already playing,
        // GameGraphics.useMusic is set and the first screen is not showing; ingame music is
        // therefore never resumed when the menu player is null.
        if(menuMusic != null && !menuMusic.isPlaying() && GameGraphics.useMusic && currentScreen != 0)
 	    {
 	    	// The screen index picks the player: 1 restarts menu music, 2 restarts ingame music,
 	    	// and other screens restart none.
 	    	if(currentScreen == 1)
 	    	{
 	    		menuMusic.start();
 	    	}
 	    	else if(currentScreen == 2)
 	    	{
 	    		if(ingameMusic != null)
 	    		{
 	    			ingameMusic.start();
 	    		}
 	    	}
 	    }
 	    
	}
    
    

	/**
	 * Accuracy changes need no handling here.
	 */
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}

	public void onSensorChanged(SensorEvent event)
	{
		// With values[2] at -45 the device counts as tilted. At -30 it does not, and exactly -40
		// also counts as tilted.
		if(event.values[2] <= tiltThreshold)
		{			
			tilted = true;
		}
		else
		{			
			tilted = false;
		}
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		
		// ****** STOPPING SOUNDS
		if(menuMusic != null && menuMusic.isPlaying())
		{
			// onStop repeats the pause from onPause and again checks for null and for playback
			// first.
			menuMusic.pause();
		}
	
		if(ingameMusic != null && ingameMusic.isPlaying())
		{
			ingameMusic.pause();
		}
	
		if(creditsMusic != null && creditsMusic.isPlaying())
		{
			creditsMusic.pause();
		}
		
		// ****** DELETE OLD APK IF NECESSARY
		String pathToOurFile = Environment.getExternalStorageDirectory() + "/tinybee_update.apk";
		// The leftover update package sits in the external storage root, and the result of delete
		// is not checked.
		File file2Delete = new File(pathToOurFile);
		if(file2Delete.exists())
		{
			file2Delete.delete();
		}
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate, so the screen-off receiver lives
		// exactly as long as the activity.
		this.unregisterReceiver(mReceiver);
	}
  
}
