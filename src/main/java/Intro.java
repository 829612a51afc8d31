/*
 * Runs the game's front end on one canvas: a loading bar, the main and pause menus, and the
 * instruction, top-score, credits and exit pages, switched by the string Menupage. The constructor
 * loads only the logo. paint starts a thread part way through the loading bar, and run() loads the
 * remaining images and sets loaded, after which paint opens the menu. Each paint call draws the
 * current page and moves the slide-in positions and scroll offsets one step, so the animation
 * advances only as often as the canvas is painted. Key and touch handlers change Menupage, mitem
 * and the pending-touch flags, and paint carries out a touched choice a few frames later.
 */
import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Intro extends Canvas implements Runnable,Const 
{

    /**
     * Owner whose display, game and level data the menus act on; every switch to the game screen
     * goes through midlet.display.setCurrent.
     */
    FeetandFalling midlet;
    /**
     * Actual canvas size, read on every paint and used only by the portrait notice.
     */
    int W1, H1;
    /**
     * Keeps the last orientation paint decided, so a square size reuses it.
     */
    boolean landscape;
    /**
     * Fixed layout size that all landscape drawing and clipping use, whatever the real canvas
     * size.
     */
    int W, H;
    /**
     * Current page; paint and both input handlers compare it by string equality, so a misspelled
     * value shows nothing and accepts no input.
     */
    String Menupage="loading";
    /**
     * Highlighted item, an index into mmenu on the main menu (0 to 5) or into submenu on the pause
     * menu (0 to 3).
     */
    int mitem = 0;
    /**
     * Loading progress in pixels, 0 to 100, doubling as the bar width. The intro page also
     * increments it.
     */
    int count = 0;
    /**
     * Set by run() when it ends. The loading page opens the menu only after this, and the volatile
     * write makes the images run() set visible to the paint thread.
     */
    volatile boolean loaded;
    /**
     * Vertical offset of the instruction text, from 0 down to its scroll limit.
     */
    int scrolly;
    /**
     * Held scroll key on the instruction page: 0 none, 1 up, 2 down. keyReleased sets it back to
     * 0.
     */
    int press = 0;
    int introcnt=0;
    Image arrup, arrdown, selbutton, intro, menu, menubar, selectarrow, menu_title, fugulogo;
    Image imgbutton,imgbuttonsel,imgstartgame,imginstruction,imgsoundon,imgtopscore,imgabout,imgexit,imgframe,imgsoundoff,imgnewgame,imgmenubt,imgresume,imgplayagain;
    /**
     * True while a touched menu item is blinking before paint carries out its action.
     */
    boolean pointer;
    /**
     * Frames since the touch; paint acts when it reaches 10 and then clears it.
     */
    int pointercnt;
    /**
     * Blink phase counter. It is never reset, so the blink phase carries over from one touch to
     * the next.
     */
    int gc1 = 0;
    /**
     * Slide-in positions start off screen and rise each frame to their resting values (215, 180,
     * 290). Menu actions that change page put them back to these start values.
     */
    int imgbuttonx=-215;
    int imgmenux=-215;
    int imgframex=-290;
    /**
     * Vertical offset of the scrolling credits on the about page.
     */
    int pany;
    
    /**
     * Main menu labels. Entry 2 is also read as the sound state when the sound item is chosen.
     */
    String[] mmenu =    {
                            "Start Game", "Instructions", "Sound(on)", "Top Score","About Glowfern","Exit"
                        };
    /**
     * Pause-menu labels; only their count is used, to wrap mitem.
     */
    String[] submenu = {
                            "Continue", "New Game", "Menu", "Exit"
                        };

    public String[] about = {
                                "20000 Feet And Falling",
                                "Mobile",
                                "",
                                "  www.glowfern.example",
                                "(c) 2012 Glowfern",
                                "All Rights Reserved.",
                                "",
                                "Glowfern Presents",
                                "20000 Feet And Falling",
                                "",
                                "In case of technical",
                                "problems, please",
                                "contact Glowfern at",
                                "support@glowfern.example",
                                "",
                                "Vendor Glowfern",
                                "",
                                "Version : 1.0"
                            };
    public String[] instruction ={
                                     "Press LEFT Arrow to turn",
                                     "anti-clockwise",
                                     "keys RIGHT Arrow to turn",
                                     "clockwise",
                                 };
    /**
     * Settings table built when the application exits and passed to the object that runs the exit
     * step.
     */
    static Hashtable configHashTable;

    /**
     * Loads only the logo so the loading page can draw it from the first frame. If loading fails,
     * the exception is printed and fugulogo stays null.
     */
    Intro(FeetandFalling midlet) 
    {
        this.midlet = midlet;
        // Fixed 640x360 layout; every landscape page uses these numbers, not the real canvas size.
        W = 640;
        H = 360;
        try
        {
        	fugulogo=Image.createImage("/logo.png");
        }catch(Exception e)
        {
        	System.out.println("fugulogo exception"+e);
        }
    }

    /**
     * Loads every menu image on the thread that paint starts. All loads share one try block, so
     * the first failing image leaves it and the ones after stay null.
     */
    public void run() 
    {
        try
        {
            arrup = Image.createImage("/arrup.png");
            arrdown = Image.createImage("/arrdown.png");
            selbutton = Image.createImage("/menu_btn.png");
            intro = Image.createImage("/intro.png");
            menu = Image.createImage("/menu.png");
            menubar = Image.createImage("/menubar.png");
            selectarrow = Image.createImage("/selectarrow.png");
            menu_title = Image.createImage("/menu_title.png");

            imgbutton=Image.createImage("/buttton.png");
            imgbuttonsel=Image.createImage("/buttonsel.png");
            imgstartgame=Image.createImage("/startgame.png");
            imginstruction=Image.createImage("/inst.png");
            imgsoundon=Image.createImage("/soundon.png");
            imgtopscore=Image.createImage("/topscore.png");
            imgabout=Image.createImage("/about.png");
            imgexit=Image.createImage("/exit.png");
            imgnewgame=Image.createImage("/newgame.png");
            imgmenubt=Image.createImage("/menubt.png");
            imgresume=Image.createImage("/resume.png");
            imgplayagain=Image.createImage("/playagain.png");
            imgframe=Image.createImage("/frame.png");
            imgsoundoff=Image.createImage("/soundoff.png");
            
            System.out.println("images loaded");
        }catch (Exception e){System.out.println("Exception caught "+e);}
        // Placed after the try block so loaded becomes true even when an image fails, and the
        // loading page can still move on.
        loaded = true;
    }

    public void paint(Graphics g) 
    {
      // The size is read on every paint, so turning the device switches between the portrait
      // notice and the pages straight away.
      W1 = getWidth();
        H1 = getHeight();
        // only landscape orientation is drawn
        if (W1 < H1)
        {
            landscape = false;
        } else if (W1 > H1) 
        {
            landscape = true;
        }
        // Equal width and height sets neither branch, so a square canvas keeps the previous
        // decision. Before any non-square size is seen, landscape is false and the portrait
        // notice shows.
        if (landscape)
        {
            g.setColor(255, 255, 255);
            g.fillRect(0, 0, W, H);
            introcnt++;
            if (Menupage.equals("loading")) 
            {
            	g.setColor(0,0,0);
                g.fillRect(0, 0, W,H);
                // remaining images are loaded in the background part way through the progress bar
                if (count == 40) 
                {
                    // count starts at 0, rises by 2 and stops at 100, so it equals 40 on only one
                    // frame (the 21st loading frame) and only one loader thread starts.
                    new Thread(this).start();
                }
               g.drawImage(fugulogo,W/2,H/2,Graphics.VCENTER | Graphics.HCENTER);
                // The bar is drawn in translated coordinates, so its 100-pixel track lands at x
                // 259 to 359 and y 300 on screen.
                g.translate(220, 50);
                g.setColor(255, 255, 255);
                g.fillRect(39, 250,100 , 3);

                g.setColor(0, 0, 255);
                g.fillRect(39, 250, count,3 );

                g.translate(-220, -50);
                // At two pixels a frame, the 100-pixel bar is full after 50 frames. It stays full
                // until run() has finished, and then the menu opens.
                if (count < 100)
                {
                    count+=2;
                }
                if (count >= 100 && loaded) 
                {
                    Menupage = "menu";
                }

            } else if (Menupage.equals("intro")) 
            {
            	// Releases the logo reference for collection once the loading page has ended.
            	fugulogo=null;
                count++;
                g.drawImage(intro, 0, 0, Graphics.TOP | Graphics.LEFT);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            }          
            
            
            else if (Menupage.equals("submenu")) 
            {		
                g.drawImage(menu, 0, 0, Graphics.TOP | Graphics.LEFT);
                // Slide-in: the buttons move 50 a frame from -215 and are clamped at 215 after 9
                // frames. The labels move 40 a frame and reach 180 after 10 frames (-215 + 400 =
                // 185, clamped).
                imgbuttonx=imgbuttonx+50;
                if(imgbuttonx>215)
            	{
                	imgbuttonx=215;
            	}
                imgmenux=imgmenux+40;
            	if(imgmenux>180)
            	{
            		imgmenux=180;
            	}
            	// Buttons are anchored by their right edge, so they slide in from the left edge
            	// and sit 50 pixels apart from y 100.
            	for(int i=0; i<4; i++)
            	{
            		g.drawImage(imgbutton,imgbuttonx ,100+i*50, Graphics.TOP | Graphics.RIGHT);
            	}

                // A touch in pointerPressed sets pointer and mitem. The highlight and the action
                // both happen here, on later frames.
                if (pointer) 
                {
                    pointercnt++;
                    gc1++;                 
                    // blink the touched button for a few frames before acting on it
                    if (pointercnt < 10) 
                    {    	                
                    		
                        	for(int i=0 ;i<4 ;i++)
                        	{
                        		if (i == mitem) 
                                {
                                    // With pointercnt 1 to 9, the highlight shows only on frames
                                    // where gc1 is a multiple of 3, giving three blinks before the
                                    // action.
                                    if (gc1 % 3 < 1) 
                                    {
                                        g.drawImage(imgbuttonsel, 0, 100+i*50, Graphics.TOP | Graphics.LEFT);
                                   }
                                }
                            }
                        
                    }
                      else 
                    {
                        // Carries out the touched pause-menu item, the same actions the fire key
                        // performs in keyPressed.
                        if (mitem == 0)
                        {
                        	
                           midlet.display.setCurrent(midlet.game);
                        } else if (mitem == 1) 
                        {
                        	// The higher of the stored and current levels is saved before Reset,
                        	// so a new game does not lose the best level reached.
                        	if(RMS.varlevel<midlet.game.level)
                        	 {RMS.varlevel=midlet.game.level;}
                        	RMS.savelevel();
                            midlet.game.Reset();
                            midlet.game.gameend = 0;
                            midlet.display.setCurrent(midlet.game);
                            midlet.game.level =1;
                            for (int i = 0; i < 10; i++) {
                                midlet.game.scr[i] = 0;
                            }
                            midlet.game.sum = 0;
                            midlet.game.tot_flag = 0;
                            midlet.game.selection = 0;
                            midlet.game.rows_flag = false;
                            midlet.game.first_row = 0;
                            midlet.game.rows_below = 0;
                            midlet.game.rows_hidden = 0;
                            midlet.game.scrolly = 0;
                        } else if (mitem == 2)
                        {

                            // Returning to the main menu puts the highlight back on its first
                            // item.
                            Menupage = "menu";
                            mitem = 0;
                        } else if (mitem == 3)
                        {

                            Menupage = "exit";
                        }
                        // Clearing the touch state and resetting the slide positions makes the
                        // next page slide in from off screen.
                        pointer = false;
                        pointercnt = 0;
                        imgbuttonx=-215;
                    	imgmenux=-215;
                    	imgframex=-290;

                    }
                }
               
                // The labels sit 15 pixels below their buttons and are also anchored by their
                // right edge.
                g.drawImage(imgresume, imgmenux, 115, Graphics.TOP | Graphics.RIGHT);
            	g.drawImage(imgnewgame, imgmenux, 165, Graphics.TOP | Graphics.RIGHT);
                g.drawImage(imgmenubt, imgmenux, 215, Graphics.TOP | Graphics.RIGHT);
               g.drawImage(imgexit, imgmenux,265, Graphics.TOP | Graphics.RIGHT);

                g.setClip(0, 0, W, H);
            }
            
            else if (Menupage.equals("menu")) 
            {
            	// Releases the intro image once the main menu has been reached.
            	intro=null;
                g.setColor(0, 69, 123);
                g.drawImage(menu, 0, 0, Graphics.TOP | Graphics.LEFT);
               
            	// The same slide-in steps as the pause menu, with six buttons spaced 50 pixels
            	// apart from y 40.
            	imgbuttonx=imgbuttonx+50;
            	if(imgbuttonx>215)
            	{
            		imgbuttonx=215;
            	}
            	imgmenux=imgmenux+40;
            	if(imgmenux>180)
            	{
            		imgmenux=180;
            	}
            	for(int i=0; i<6; i++)
            	{
            		g.drawImage(imgbutton,imgbuttonx ,40+i*50, Graphics.TOP | Graphics.RIGHT);
            	}
                if (pointer)
                {
                    pointercnt++;
                    gc1++;                 
                    // blink the touched button for a few frames before acting on it
                    if (pointercnt < 10) 
                    { 
                        for(int i=0 ;i<6 ;i++)
                        	{
                        		if (i == mitem) 
                                {
                                    if (gc1 % 3 < 1) 
                                    {
                                        g.drawImage(imgbuttonsel, 0, 40+i*50, Graphics.TOP | Graphics.LEFT);
                                   }
                                }
                            }
                        
                    }
                    else
                    {
                        if (mitem == 0)
                        {
                        	// Marks that a game was started; the first menu label then reads as
                        	// resume or play again instead of start.
                        	midlet.game.gameentered=1;
                            // A finished game is cleared back to level 1 with zeroed scores and
                            // row state before the game screen is shown. An unfinished one resumes
                            // as it was.
                            if (midlet.game.gameend == 1)
                            {
                            	midlet.game.Reset();
                                midlet.game.gameend = 0;
                                midlet.game.level=1;
                                for (int i = 0; i < 10; i++) 
                                {
                                    midlet.game.scr[i] = 0;
                                }
                                midlet.game.sum = 0;
                                midlet.game.tot_flag = 0;
                                midlet.game.selection = 0;
                                midlet.game.rows_flag = false;
                                midlet.game.first_row = 0;
                                midlet.game.rows_below = 0;
                                midlet.game.rows_hidden = 0;
                                midlet.game.scrolly = 0;
                                pany = 320;
                            }
                            midlet.display.setCurrent(midlet.game);
                        } else if (mitem == 1) 
                        {

                                // The instructions always open scrolled to the top.
                                scrolly = 0;
                                Menupage = "instruction";

                        } else if (mitem == 2) 
                        {
                            // The sound state flips by the label text and the game's sound flag is
                            // set to match. The drawn icon follows the flag, not the label.
                            if (mmenu[mitem].equals("Sound(on)"))
                            {
                                mmenu[mitem] = "Sound(off)";
                                midlet.game.sound = false;
                            } else if (mmenu[mitem].equals("Sound(off)")) {
                                mmenu[mitem] = "Sound(on)";
                                midlet.game.sound = true;
                            }
                        } else if (mitem == 3)
                        {

                            Menupage = "topscore";
                        }
                        else if (mitem == 4) 
                        {

                        	Menupage = "about";
                        	// Starting the credits at 260 puts the first line at y 300, just
                        	// inside the bottom of the clip area, so it scrolls up into view.
                        	pany = 260;
                        }
                        else if (mitem == 5) {

                            Menupage = "exit";

                        }
                      	
                        	
                        pointer = false;
                        pointercnt = 0;
                        // the sound toggle stays on the menu, so the slide-in animation is not restarted
                        if(mitem!=2)
                        {
                        imgbuttonx=-215;
                    	imgmenux=-215;
                    	imgframex=-290;
                        
                        }
                    }
                }
                
               	
                // The first label depends on the game state: resume if a game is in progress, play
                // again after it has ended, otherwise start game.
                if(midlet.game.gameentered==1 && midlet.game.gameend==0)
               {
                	g.drawImage(imgresume, imgmenux, 55, Graphics.TOP | Graphics.RIGHT);
               }
                else if(midlet.game.gameentered==1 && midlet.game.gameend==1)
               {
            	g.drawImage(imgplayagain, imgmenux, 55, Graphics.TOP | Graphics.RIGHT);
            	
               }
                else
                {
                	g.drawImage(imgstartgame, imgmenux, 55, Graphics.TOP | Graphics.RIGHT);
                }
                
                
               g.drawImage(imginstruction, imgmenux, 105, Graphics.TOP | Graphics.RIGHT);
               g.drawImage(imgtopscore, imgmenux, 205, Graphics.TOP | Graphics.RIGHT);
               g.drawImage(imgabout, imgmenux,255, Graphics.TOP | Graphics.RIGHT);
               g.drawImage(imgexit, imgmenux,305, Graphics.TOP | Graphics.RIGHT);
               
               // The sound button shows the game's current flag, so it changes on the frame after
               // a toggle.
               if(midlet.game.sound)
               {
            	   g.drawImage(imgsoundon, imgmenux,155, Graphics.TOP | Graphics.RIGHT);
               }
               else
               {
            	   g.drawImage(imgsoundoff, imgmenux,155, Graphics.TOP | Graphics.RIGHT);
               }
            } 
            else if (Menupage.equals("instruction")) 
            {
            
            	 
            	// Text column centre, first line position and line spacing for the instruction
            	// page.
            	int innertextXALL=135;
            	 int innertextYALL=140;
            	  int distanceYALL=30;
            	 // On sub-pages the frame moves 50 a frame from -290 and is clamped at 290 after
            	 // 12 frames (-290 + 600 = 310). Buttons and labels move more slowly here, 30 and
            	 // 25 a frame.
            	 imgframex=imgframex+50;
            	if(imgframex>290)
            	{
            		imgframex=290;
            	}
            	imgbuttonx=imgbuttonx+30;
            	if(imgbuttonx>215)
            	{
            		imgbuttonx=215;
            	}
            	imgmenux=imgmenux+25;
            	if(imgmenux>180)
            	{
            		imgmenux=180;
            	}
                g.drawImage(menu, 0, 0, Graphics.TOP | Graphics.LEFT);
                g.drawImage(imgbutton,imgbuttonx ,50, Graphics.TOP | Graphics.RIGHT);
                g.drawImage(imginstruction, imgmenux, 65, Graphics.TOP | Graphics.RIGHT);
                g.drawImage(imgframe, imgframex,17, Graphics.TOP | Graphics.RIGHT);
                // Text and BACK appear only once the frame has stopped. pointerPressed checks the
                // same condition before accepting BACK.
                if(imgframex==290)
                {
                for (int i = 0; i < instruction.length; i++) 
                {
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                    g.setColor(255, 255, 255);
                    g.drawString(instruction[i], innertextXALL, innertextYALL + i * distanceYALL + scrolly, Graphics.HCENTER | Graphics.TOP);
                }
                g.setClip(0, 0, W, H);
                // Scrolling is allowed only if the text is taller than the space: 140 + 4 * 30 =
                // 260, which is more than 360 - 140 = 220, so it is allowed with the four shown
                // lines.
                if (innertextYALL + (instruction.length) * distanceYALL > H - innertextYALL) 
                {
                    if (press == 1) 
                    {
                        if (scrolly < 0) 
                        {
                            scrolly += 5;

                        }
                    } else if (press == 2)
                    {
                        // Scrolling down stops when 260 + scrolly is no longer above 220, so
                        // scrolly stops at -40 after eight 5-pixel steps. Scrolling up stops at 0.
                        if (innertextYALL + (instruction.length) * distanceYALL + scrolly > H - innertextYALL) 
                        {
                            scrolly -= 5;
                        } 
                    } 
                }
                g.setClip(0, 0, W, H);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                 g.setColor(255, 255, 255);
                 g.drawString("BACK", 225, 310, Graphics.TOP | Graphics.LEFT);
             }
                g.setClip(0, 0, W, H);
            } 
            else if (Menupage.equals("topscore")) 
            {
            	// Column centre, first row position and row spacing for the score table; the score
            	// column is 95 pixels to the right.
            	int innertextXALL=85;
            	 int innertextYALL=165;
            	  int distanceYALL=20;
            	imgframex=imgframex+50;
            	if(imgframex>290)
            	{
            		imgframex=290;
            	}
            	imgbuttonx=imgbuttonx+30;
            	if(imgbuttonx>215)
            	{
            		imgbuttonx=215;
            	}
            	imgmenux=imgmenux+25;
            	if(imgmenux>180)
            	{
            		imgmenux=180;
            	}
                g.drawImage(menu, 0, 0, Graphics.TOP | Graphics.LEFT);
               g.drawImage(imgbutton,imgbuttonx ,50, Graphics.TOP | Graphics.RIGHT);
               g.drawImage(imgtopscore, imgmenux, 65, Graphics.TOP | Graphics.RIGHT);
               g.drawImage(imgframe, imgframex,17, Graphics.TOP | Graphics.RIGHT);

                g.setClip(0, 0, W, H);
                // Scores are read from storage on every frame of this page, so the table always
                // shows the stored values.
                RMS.readscore(RMS.names, RMS.scores);
               if(imgframex==290)
               {
                   g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                   g.setColor(255, 255, 255);
                   g.drawString("Name", innertextXALL, 120, Graphics.TOP | Graphics.HCENTER);
                   g.drawString("Score", innertextXALL+95, 120, Graphics.TOP | Graphics.HCENTER);
                 
            	// Row i is drawn at y = 161 + 20 * i, with the name and score centred in their
            	// columns.
            	for (int i = 0; i < RMS.scores.length-1; i++) 
                {
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                    g.setColor(255, 255, 255);
                    
                    g.drawString( ""+RMS.names[i], innertextXALL, i * distanceYALL + innertextYALL-4, Graphics.TOP | Graphics.HCENTER);
                    g.drawString( ""+RMS.scores[i], innertextXALL + 95, i * distanceYALL + innertextYALL-4, Graphics.TOP | Graphics.HCENTER);
                }
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                g.setColor(255, 255, 255);
                g.drawString("BACK", 225, 310, Graphics.TOP | Graphics.LEFT);
               }
                g.setClip(0, 0, W, H);
            }
            else if (Menupage.equals("wannacompete")) 
            {

                 // Text block position for the score-submission prompt. The left soft key answers
                 // yes in keyPressed.
                 int tempy=70;
                 g.setColor(96, 155, 243);
                 g.fillRect(0, 0, W, H);
                 g.setColor(255, 255, 255);
                 g.drawImage(menu, 0, 0, Graphics.TOP | Graphics.LEFT);
                 g.drawImage(menu_title, 3, 0, Graphics.TOP | Graphics.LEFT);

                 g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                 g.drawString("Submit your score to", W / 2, tempy + 40, Graphics.TOP | Graphics.HCENTER);
                 g.drawString("compete with gamers", W / 2, tempy + 15 + 40, Graphics.TOP | Graphics.HCENTER);
                 g.drawString("all round the globe.", W / 2, tempy + 30 + 40, Graphics.TOP | Graphics.HCENTER);
                 g.drawString("(This feature will", W / 2, tempy + 45 + 40, Graphics.TOP | Graphics.HCENTER);
                 g.drawString("depend on carrier ", W / 2, tempy + 60 + 40, Graphics.TOP | Graphics.HCENTER);
                 g.drawString("networks and handset", W / 2, tempy + 75 + 40, Graphics.TOP | Graphics.HCENTER);
                 g.drawString("compatibility.)", W / 2, tempy + 90 + 40, Graphics.TOP | Graphics.HCENTER);

                 g.setColor(255, 255, 255);
                 // Yes sits over the left soft key and No over the right one, matching
                 // keyPressed's -6 and -7 cases.
                 g.drawString("Yes", 10, H - 15, Graphics.TOP | Graphics.LEFT);
                 g.drawString("No", W - 20, H - 15, Graphics.TOP | Graphics.LEFT);



            }
            else if (Menupage.equals("about"))
            {
            	int innertextXALL=135;
           	 	int distanceYALL=30;
           	 	
            	// The credits page slides in with the same steps as the instruction page.
            	imgframex=imgframex+50;
            	if(imgframex>290)
            	{
            		imgframex=290;
            	}
            	imgbuttonx=imgbuttonx+30;
            	if(imgbuttonx>215)
            	{
            		imgbuttonx=215;
            	}
            	imgmenux=imgmenux+25;
            	if(imgmenux>180)
            	{
            		imgmenux=180;
            	}
            	
            	 g.drawImage(menu, 0, 0, Graphics.TOP | Graphics.LEFT);
                 
                  g.drawImage(imgbutton,imgbuttonx ,50, Graphics.TOP | Graphics.RIGHT);
                  g.drawImage(imgabout, imgmenux, 65, Graphics.TOP | Graphics.RIGHT);
                  g.drawImage(imgframe, imgframex,17, Graphics.TOP | Graphics.RIGHT);
                  if(imgframex==290)
                  {
            		// scroll the credits upwards and wrap around
            		pany = pany - 2;
            		// The last of the 18 lines is at y = 550 + pany, which is 70 at pany -480,
            		// above the clip top of 100. Restarting at 280 puts the first line at 320,
            		// below the clip bottom of 310, so the loop shows no jump.
            		if (pany < -480)
            		{
            			pany = 280;
            		}
            		// The clip limits the credits to the band from y 100 to 310, inside the frame.
            		g.setClip(0, 100, W, 210);
            		for(int i = 0; i < about.length; i++)
            		{
            			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            			g.setColor(255, 255, 255);
            			g.drawString(about[i], innertextXALL, 40 + i * distanceYALL + pany, Graphics.TOP | Graphics.HCENTER);
            		}
            		g.setClip(0, 0, W, H);
            		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            		g.setColor(255, 255, 255);
            		g.drawString("BACK", 225, 310, Graphics.TOP | Graphics.LEFT);
                  }
            		g.setClip(0, 0, W, H);
            	
            }
            else if (Menupage.equals("exit"))
            {
            	// Text column centre for the exit confirmation page.
            	int innertextXALL=135;
           	 	
            	imgframex=imgframex+50;
            	if(imgframex>290)
            	{
            		imgframex=290;
            	}
            	imgbuttonx=imgbuttonx+30;
            	if(imgbuttonx>215)
            	{
            		imgbuttonx=215;
            	}
            	imgmenux=imgmenux+25;
            	if(imgmenux>180)
            	{
            		imgmenux=180;
            	}
           
            
            	 g.drawImage(menu, 0, 0, Graphics.TOP | Graphics.LEFT);
                 
                 g.drawImage(imgbutton,imgbuttonx ,50, Graphics.TOP | Graphics.RIGHT);
                 g.drawImage(imgexit, imgmenux, 65, Graphics.TOP | Graphics.RIGHT);
                 g.drawImage(imgframe, imgframex,17, Graphics.TOP | Graphics.RIGHT);
                 if(imgframex==290)
                 {
            		 g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            		 g.setColor(255, 255, 255);
            		 g.drawString("Do you want",innertextXALL , 160, Graphics.TOP | Graphics.HCENTER);
            		 g.drawString("to exit",innertextXALL , 190, Graphics.TOP | Graphics.HCENTER);
            		
            	
            		g.setClip(0, 0, W, H);
            		   
            		 g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            		 g.setColor(255, 255, 255);
            		 // YES and NO lie in the touch zones pointerPressed uses: x below 150 exits, x
            		 // from 150 to 300 returns to the menu.
            		 g.drawString("YES", 15, 310, Graphics.TOP | Graphics.LEFT);
                     g.drawString("NO", 230, 310, Graphics.TOP | Graphics.LEFT);
                 }
            
            	 g.setClip(0, 0, W, H);
            }        
            else if (Menupage.equals("HOF"))
            {
            	
            // Global score notice page. Its Continue and Back labels match the left and right soft
            // keys in keyPressed.
            g.drawImage(menu, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.drawImage(menu_title, 3, 0, Graphics.TOP | Graphics.LEFT);

            // The notice is drawn 50 pixels lower through a translation, which is undone before
            // the soft key labels are drawn.
            g.translate(0,50);
            Fontclass.drawMenuString( g,"Global Scorecard", W/2, 65, Graphics.TOP | Graphics.LEFT, Font.STYLE_PLAIN, Fontclass.MenuFont1);
            Fontclass.drawMenuString( g, "Retrieval of Global", W/2, 90, Graphics.TOP | Graphics.LEFT, Font.STYLE_PLAIN, Fontclass.MenuFont1);
            Fontclass.drawMenuString( g, "Scorecard will depend", W/2, 105, Graphics.TOP | Graphics.LEFT, Font.STYLE_PLAIN, Fontclass.MenuFont1);
            Fontclass.drawMenuString( g, "on carrier networks", W/2, 120, Graphics.TOP | Graphics.LEFT, Font.STYLE_PLAIN, Fontclass.MenuFont1);
            Fontclass.drawMenuString( g, "and handset ", W/2, 135, Graphics.TOP | Graphics.LEFT, Font.STYLE_PLAIN, Fontclass.MenuFont1);
            Fontclass.drawMenuString( g, "compatibility.", W/2, 150, Graphics.TOP | Graphics.LEFT, Font.STYLE_PLAIN, Fontclass.MenuFont1);

            g.translate(0,-50);

            Fontclass.drawMenuString( g, "Back", W-30, H-12, Graphics.TOP | Graphics.LEFT, Font.STYLE_PLAIN, Fontclass.MenuFont1);
            Fontclass.drawMenuString( g, "Continue", 30, H-12, Graphics.TOP | Graphics.LEFT, Font.STYLE_PLAIN, Fontclass.MenuFont1);
                 
            g.setClip(0, 0, W, H);
            }
        } else
        {
            // The portrait notice uses the real canvas size, since the fixed layout would not fit.
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, W1, H1);
            g.setColor(255, 255, 255);
            g.drawString("Portrait view is not supported.", W1 / 2, H1 / 2 - 30, Graphics.TOP | Graphics.HCENTER);
            g.drawString("Please switch back to", W1 / 2, H1 / 2, Graphics.TOP | Graphics.HCENTER);
            g.drawString("Landscape view", W1 / 2, H1 / 2 + 30, Graphics.TOP | Graphics.HCENTER);
        }


    }

    /**
     * Handles keys for both the arrow keys and the number pad. Scrolling here only sets press, and
     * paint moves the text while it is held.
     */
    public void keyPressed(int keyCode) 
    {

        switch (keyCode)
        {
            // Negative codes are the navigation keys.
            case -1:   // up
            case KEY_NUM2:
                if (Menupage.equals("menu")) 
                {
                    // Moving up from the first item wraps to the last: on the main menu, index 0
                    // goes to 5.
                    mitem--;
                    if (mitem < 0)
                    {
                        mitem = mmenu.length - 1;
                    }
                } else if (Menupage.equals("submenu")) 
                {
                    mitem--;
                    if (mitem < 0) 
                    {
                        mitem = submenu.length - 1;
                    }
                }
                else if (Menupage.equals("instruction")) 
                {
                    // Up holds scrolling toward the top until keyReleased clears press.
                    press = 1;
                } 
                break;
            case -2:   // down
            case KEY_NUM8:
                if (Menupage.equals("menu")) 
                {
                    mitem++;
                    if (mitem > mmenu.length - 1) 
                    {
                        mitem = 0;
                    }

                } else if (Menupage.equals("submenu")) 
                {
                    mitem++;
                    if (mitem > submenu.length - 1) 
                    {
                        mitem = 0;
                    }
                }
                else if (Menupage.equals("instruction")) 
                {
                    press = 2;
                }
                break;
            case -5:   // fire
            case KEY_NUM5:
                if (Menupage.equals("menu")) 
                {
                	// Fire on the main menu runs the same actions as a touch, without the blink
                	// and without resetting the slide positions.
                	if (mitem == 0)
                    {
                    	midlet.game.gameentered=1;
                        if (midlet.game.gameend == 1) 
                        {
                        	midlet.game.Reset();
                            midlet.game.gameend = 0;
                            midlet.game.level=1;
                            for (int i = 0; i < 10; i++) 
                            {
                                midlet.game.scr[i] = 0;
                            }
                            midlet.game.sum = 0;
                            midlet.game.tot_flag = 0;
                            midlet.game.selection = 0;
                            midlet.game.rows_flag = false;
                            midlet.game.first_row = 0;
                            midlet.game.rows_below = 0;
                            midlet.game.rows_hidden = 0;
                            midlet.game.scrolly = 0;
                        }
                        midlet.display.setCurrent(midlet.game);
                    } else if (mitem == 1) 
                    {

                            scrolly = 0;
                            Menupage = "instruction";
                        

                    } else if (mitem == 2) 
                    {
                        if (mmenu[mitem].equals("Sound(on)"))
                        {
                            mmenu[mitem] = "Sound(off)";
                            midlet.game.sound = false;
                        } else if (mmenu[mitem].equals("Sound(off)")) {
                            mmenu[mitem] = "Sound(on)";
                            midlet.game.sound = true;
                        }
                    }
                    else if (mitem == 3)
                {

                    Menupage = "topscore";
                    
                   
                } else if (mitem == 4) 
                {

                    Menupage = "about";
                } 

                else if (mitem == 5)
                	
                {
                    Menupage = "exit";
                }                
                } else if (Menupage.equals("submenu")) 
                {
                    // Fire on the pause menu: continue, new game (saving the best level first),
                    // back to the menu, or exit.
                    if (mitem == 0) 
                    {
                        midlet.display.setCurrent(midlet.game);
                    } else if (mitem == 1) 
                    {          
                    	if(RMS.varlevel<midlet.game.level)
                    	 {RMS.varlevel=midlet.game.level;}
                    	RMS.savelevel();
                        midlet.game.Reset();
                        midlet.game.gameend = 0;
                        midlet.display.setCurrent(midlet.game);
                        midlet.game.level=1;
                        for (int i = 0; i < 10; i++) 
                        {
                            midlet.game.scr[i] = 0;
                        }
                        midlet.game.sum = 0;
                        midlet.game.tot_flag = 0;
                        midlet.game.selection = 0;
                        midlet.game.rows_flag = false;
                        midlet.game.first_row = 0;
                        midlet.game.rows_below = 0;
                        midlet.game.rows_hidden = 0;
                        midlet.game.scrolly = 0;
                    } else if (mitem == 2) 
                    {

                        Menupage = "menu";
                        mitem = 0;
                    } else if (mitem == 3) 
                    {                              

                        Menupage = "exit";
                    }
                }
                break;

            // Left and right keys do nothing on any page.
            case -4:
            case -3:
            case KEY_NUM4:
            case KEY_NUM6:

                break;
            case -6:   // left soft key
                // The left soft key builds a new screen object each time and shows it, on the
                // notice page and the submission prompt only.
                if (Menupage.equals("HOF"))
                 {
                            
                     midlet.getglobal = new GetGlobal(midlet);

                     midlet.display.setCurrent(midlet.getglobal);
                                
                 }
                 else if (Menupage.equals("wannacompete")) 
                 {            
                        
                        midlet.submitglobal = new SubmitGlobal(midlet);
                        midlet.display.setCurrent(midlet.submitglobal);

                 }
                 break;
            case -7:   // right soft key
                // The right soft key returns to the main menu from any page, without changing
                // mitem.
                Menupage="menu";
                      break;
                             
      }

  }

    /**
     * Maps a touch to a page action. Menu touches only choose an item and start the blink; the
     * action happens later in paint.
     */
    public void pointerPressed(int x, int y)
    {
        if (Menupage.equals("menu")) 
        {
            for (int i = 0; i < 6; i++) 
            {
                // The bands are tested in order, each with a higher bottom, so each matches the
                // first band below its limit. For example, y = 150 fails below 90 and below 140
                // but passes below 190, giving item 2.
                if (x > 0 && x < 250 && y > 40 && y < 90) {
                    pointer = true;
                    mitem = 0;
                }
                else if (x > 0 && x < 250 && y > 40 && y < 140) {
                    pointer = true;
                    mitem = 1;
                }
                else if (x > 0 && x < 250 && y > 40 && y < 190) {
                    pointer = true;
                    mitem = 2;
                }
                else if (x > 0 && x < 250 && y > 40 && y < 240) {
                    pointer = true;
                    mitem = 3;
                }
                 else if (x > 0 && x < 250 && y > 40 && y < 290) {
                    pointer = true;
                    mitem = 4;
                }
                else if (x > 0 && x < 250 && y > 40 && y < 340) {
                    pointer = true;
                    mitem = 5;
                }
                     
                

            }
        } else if (Menupage.equals("submenu")) 
        {
            for (int i = 0; i < 4; i++) 
            {
                // Pause-menu bands are 50 pixels tall from y 100, matching the buttons paint draws
                // there.
                if (x > 0 && x < 250 && y > 100 && y < 150) {
                    pointer = true;
                    mitem = 0;
                } else if (x > 0 && x < 250 && y > 100 && y < 200) {
                    pointer = true;
                    mitem = 1;
                } else if (x > 0 && x < 250 && y > 100 && y < 250) {
                    pointer = true;
                    mitem = 2;
                } else if (x > 0 && x < 250 && y > 100 && y < 300) {
                    pointer = true;
                    mitem = 3;
                }


            }
        }
        else if (Menupage.equals("instruction")||Menupage.equals("topscore") || Menupage.equals("about") || Menupage.equals("exit"))
        { 
        	// BACK / NO area at the bottom right
        	if(imgframex==290)
        	 {
        	// Touches count only after the frame has stopped, the same moment the BACK text
        	// appears.
        	if(x>150 && x<300 && y > 290 && y < H)
        	{
        		Menupage = "menu";
        	}
        	 }
        	
        }
        // This test runs after the BACK check, so a touch that has just returned to the menu no
        // longer matches "exit". The two x ranges do not overlap, and x = 150 matches neither.
        if (Menupage.equals("exit"))
        { 
        	// YES area at the bottom left
        	if(imgframex==290)
        	 {
        	if(x>0 && x<150 && y > 290 && y < H)
        	{
        		destroy();
        	}
        	 }
        }
         
            
        }
      




    /**
     * Releasing up or down on the instruction page stops the scrolling that paint does while press
     * is set.
     */
    public void keyReleased(int keyCode) 
    {
        switch (keyCode) 
        {
            case -1:

            case KEY_NUM2:
                if (Menupage.equals("instruction")) 
                {
                    press = 0;
                }
                break;
            case -2:
            case KEY_NUM8:
                if (Menupage.equals("instruction")) 
                {
                    press = 0;
                }
                break;
        }
    }
    /**
     * Exit path: saves the best level, calls destroyApp(false), then builds the settings table and
     * shows the closing step through showAtEnd.
     */
    void destroy() {
    	
        // Stores the higher of the saved and current levels, so exiting never lowers the saved
        // level.
        if(RMS.varlevel<midlet.game.level)
        {
        	RMS.varlevel=midlet.game.level;
        }
        RMS.savelevel();
        midlet.destroyApp(false);
        // The table is built fresh on each call, after destroyApp has returned.
        configHashTable = new Hashtable();
        configHashTable.put("staticAdOnlyOnFailure", "false");
        configHashTable.put("zoneId", "YOUR_ZONE_ID");
        configHashTable.put("viewMandatory", "true");
        configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
        configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
        configHashTable.put("staticAdPosition", "0");
        configHashTable.put("staticAdTemplate", "staticAd_end.txt");
        configHashTable.put("showAds", "true");
        VservManager vservManager = new VservManager(midlet, configHashTable);
        vservManager.showAtEnd();
    }
}
