/*
 * A landscape-only sky-diving game screen on a fixed 640x360 layout, driven entirely by calls to
 * paint: each play frame advances the frame counter gc, moves the diver and the scrolling
 * background, and tests the diver's box against the open slots of the current level's formation.
 * The shared field s_formation picks the screen: 2 scrolls the intro text, 1 shows the level list
 * (selection 0) or a preview of the chosen formation (selection 1), and 0 plays. keyPressed,
 * pointerPressed and the release handlers only set flags such as rotate, pointer, selection,
 * score_card and level, which the next paint acts on. A level ends with success 2 once its slots
 * are filled or success 1 when gc reaches time; level_success or level_unsuccess, the score card
 * and End follow, and Reset must run before the next level since it clears every slot flag,
 * counter and camera value.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Game extends Canvas implements Const {
	/**
	 * The owning MIDlet: its cloud member is started and stopped as the play sound, intro supplies
	 * the menu, frame and arrow images and the menu screen, display switches screens, and topscore
	 * receives a new TopScore in End.
	 */
	FeetandFalling midlet;
	
	/**
	 * Used only for the cloud positions and for the side a new diver enters from after each
	 * docking.
	 */
	Random rnd;
	public static FP fp;
	/**
	 * Real canvas size, read on every paint only to choose between the game and the portrait
	 * message; all game layout uses the fixed W and H instead.
	 */
	int W1,H1;
	
	/**
	 * When width equals height neither branch in paint runs, so landscape keeps its previous
	 * value; before the first non-square paint it is false and the portrait message shows.
	 */
	boolean landscape;
	/**
	 * pause is flipped by key -7 and blocks the play, list and intro branches of paint; sound
	 * gates the start of the cloud sound and its stop in hideNotify, while the stops after a level
	 * ends run regardless of it.
	 */
	boolean pause=false,sound=true;
	/**
	 * W and H are fixed at 640x360 in the constructor; w and h (640x340) bound where the diver and
	 * background may move. score is the championship total set by score_card1 and compared with
	 * the stored top scores in End.
	 */
	int W,H,w,h,score=0;
	/**
	 * gameend is set to 1 by End, and pointerPressed reads it so a second pass over the same tap
	 * does not call End again.
	 */
	int gameentered=0,gameend=0;
	/**
	 * gc counts play frames from 1 and is compared with time; bg_x and bg_y offset the background
	 * (kept within -w..0 and -h..0), sk_x and sk_y place the diver, panrl and panud shift
	 * everything during the opening camera tour staged by screen_pan 1 to 4, and pan is the
	 * diver's pixels per frame.
	 */
	int gc=1,gmcnt,level, mitem,bg_x,bg_y,sk_x,sk_y,panrl,panud,sk_panrl,sk_panud,screen_pan,pan,s_formation,selection;
	/**
	 * Position of the formation image on the background, reassigned by each level's branch every
	 * frame; the constructor and Reset both start it at 198,198.
	 */
	int form_x,form_y;
	/**
	 * rotate is a pending turn request (1 raises rot, 2 lowers it) consumed on the next frame;
	 * rot, 1 to 16, indexes the diver sprite blu_r and the hint arrow arr; speed 1 means the diver
	 * is accelerating after a turn.
	 */
	int rotate,rot,speed,rnd_mov,rnd_no;
	/**
	 * bfp and ssp are the screen positions of the formation and the diver for this frame; fcnt is
	 * the drift phase counter and rnd_x and rnd_y the drift offsets; gen_flag asks for a new diver
	 * after a docking; time is the frame limit for the level.
	 */
	int bfp_x,bfp_y,ssp_x,ssp_y,fcnt,rnd_y,rnd_x,gen_flag,time;
	/**
	 * False until score_card1 has computed first_row and the scroll limits for the current card;
	 * Reset clears it.
	 */
	boolean rows_flag;
	/**
	 * Ping-pong offsets and their directions for the scrolling previews of levels 5 and 10.
	 */
	int l_5_pan,pan_dir,l_10_pan,pan_dir1;
	/**
	 * Image arrays are filled from index 1, so blu_r[0], arr[0] and formation[0] stay null;
	 * formation[8] is loaded but level 8 draws formation[6].
	 */
	Image bg1,blu_r[]=new Image[17],arr[]=new Image[17],formation[]=new Image[11],cloud,popup,altimeter,timer,redlight,greenlight,team,
	bronzmedal,silvermedal,goldmedal,imglevel1,imglevel2,imglevel3,imglevel4,imglevel5,imglevel6,imglevel7,imglevel8,imglevel9,imglevel10,lock,imgpause,imglevelselbutton,imgleft,imgright,imgleftsel,imgrightsel,imghome,imgskip,imgscoreboard,imgque;
	
	/**
	 * True while a tap holds the left or right on-screen turn button, so paint draws its pressed
	 * image; pointerReleased clears both.
	 */
	boolean enter1,enter2;
	/**
	 * tm indexes tm_ndl (0 to 39) and tm_flag 1 freezes it; scr holds one score per level at index
	 * level-1; lockx, imglevelx and imglevelselbuttonx start off-screen and slide right by 30 each
	 * frame on the level list until their stop positions.
	 */
	int tm,tm_flag,cnt,altitude,scr[]=new int[10],score_card,sum,tot_flag,lockx=-300,imglevelx=-300,imglevelselbuttonx=-400;
	/**
	 * Set when a tap picks an unlocked level row; paint then blinks that row and opens the
	 * preview.
	 */
	boolean pointer;
	/**
	 * pointercnt and gc1 time that blink; dir, 1 to 8, selects the movement branch and is kept
	 * equal to (rot+1)/2 by every change of rot; movecnt counts frames since the last turn to pick
	 * the acceleration step.
	 */
	int pointercnt,gc1=0,dir,movecnt;
	/**
	 * Eighteen cloud offsets that paint moves right every play frame; Reset restores both arrays
	 * from start_cld_x and start_cld_y.
	 */
	int cloud_x1[]={4,117,250,-126,-135,54,248,-7,-94,114,204,-56,0,-32,105,-152,148,-37};
	int cloud_y1[]={208,-46,25,18,78,64,230,112,300,155,162,280,248,226,270,277,273,309};
	int start_cld_x[]={4,117,250,-126,-135,54,248,-7,-94,114,204,-56,0,-32,105,-152,148,-37};
	int start_cld_y[]={208,-46,25,18,78,64,230,112,300,155,162,280,248,226,270,277,273,309};
	/**
	 * The two clouds drawn over play, moved 4 px per frame and respawned at random to the left.
	 */
	int cld_x[]={-150,-200},cld_y[]={30,130};
	
	/**
	 * form_col is level 1's docking, form_col21 and form_col22 level 2's two dockings; move_flag
	 * is set by every key or pointer release and ends acceleration on the next frame.
	 */
	boolean form_col,form_col21,form_col22,move_flag;
	/**
	 * success is 0 while playing, 1 when time ran out and 2 when the formation is complete;
	 * l_complete 1 freezes the level after success; l_cnt counts slots docked in the current
	 * level.
	 */
	int flashcnt,success,l_complete,l_cnt,flashcnt22; 
	
	boolean leftflag;
	/**
	 * Formation 3 tables, one row per slot indexed 1 to 16 to match rot. f_col_pt3 is the target
	 * box offset from the formation's corner, s_col_pt3 the test box offset within the diver
	 * sprite, and f_pt3 where the docked sprite is drawn; only even rows are read by the docking
	 * tests, since odd slots begin as filled.
	 */
	int f_col_pt3[][]={{0,0},{-305,-305},{41,157},{-305,-305},{-5,102},{-305,-305},{1,26},{-305,-305},{50,-10},{-305,-305},{103,-20},{-305,-305},{146,26},{-305,-305},{159,92},{-305,-305},{107,147}};
	int s_col_pt3[][]={{0,0},{16,4},{22,4},{25,6},{28,8},{28,16},{28,23},{25,26},{21,28},{16,28},{12,28},{8,26},{6,22},{3,16},{6,9},{8,5},{13,3}};
	int f_pt3[][]={{0,0},{-305,-305},{20,148},{-305,-305},{-50,85},{-305,-305},{-34,8},{-305,-305},{20,-40},{-305,-305},{88,-39},{-305,-305},{145,4},{-305,-305},{154,80},{-305,-305},{98,137}};
	/**
	 * col3[i] marks slot i filled; flashcnt3[i] counts frames since it filled, which drives the
	 * blink.
	 */
	boolean col3[]=new boolean[17];
	int flashcnt3[]=new int[17];
	
	/**
	 * Same three-table layout for formation 4, slots 1 to 4.
	 */
	int f_col_pt4[][]={{0,0},{9,1},{71,68},{38,68},{92,1}};
    int s_col_pt4[][]={{0,0},{2,21},{2,21},{26,20},{26,20}};
	int f_pt4[][]={{0,0},{0,-25},{90,57},{15,67},{84,-20}};
	/**
	 * id4 marks a slot as counted so l_cnt grows once per slot; the same pattern repeats for
	 * levels 5, 6, 7, 9 and 10 below.
	 */
	int id4[]={0,0,0,0,0};
	boolean col4[]=new boolean[5];
	int flashcnt4[]=new int[5];
	
	/**
	 * Formation 5: slots 1 to 5 and 6 to 10 form two groups that each need their own heading.
	 */
	int f_col_pt5[][]={{0,0},{46,-25},{126,69},{194,-25},{263,69},{332,-25},{45,33},{124,-50},{184,33},{263,-50},{332,33}};
    int s_col_pt5[][]={{0,0},{14,29},{14,29},{14,29},{14,29},{14,29},{14,0},{14,0},{14,0},{14,0},{14,0}};
	int f_pt5[][]={{0,0},{28,-50},{100,25},{175,-50},{245,20},{312,-50},{30,22},{105,-40},{180,22},{250,-40},{310,22}};
	int id5[]={0,0,0,0,0,0,0,0,0,0,0};
	boolean col5[]=new boolean[11];
	int flashcnt5[]=new int[11];
	
	/**
	 * Formation 6, shared by levels 6 and 8; level 8 shifts the x columns of f_col_pt6 and f_pt6
	 * in place and Reset shifts them back.
	 */
	int f_col_pt6[][]={{0,0},{-11,-5},{25,-5},{61,-5},{100,-5},{24,66},{61,66},{100,66},{136,66}};
    int s_col_pt6[][]={{0,0},{14,29},{14,29},{14,29},{14,29},{14,0},{14,0},{14,0},{14,0}};
	int f_pt6[][]={{0,0},{-40,-50},{2,-50},{48,-50},{87,-50},{5,80},{48,80},{86,80},{124,80}};
	int id6[]={0,0,0,0,0,0,0,0,0};
	boolean col6[]=new boolean[9];
	int flashcnt6[]=new int[9];
	
	/**
	 * Formation 7, slots 1 to 4 and 5 to 8.
	 */
	int f_col_pt7[][]={{0,0},{27,-12},{89,-12},{139,-12},{186,-12},{28,86},{90,86},{141,86},{188,86}};
    int s_col_pt7[][]={{0,0},{27,22},{27,22},{27,22},{27,22},{26,5},{26,5},{26,5},{26,5}};
	int f_pt7[][]={{0,0},{-15,-40},{37,-40},{85,-40},{140,-40},{-15,80},{37,80},{85,80},{140,80}};
	int id7[]={0,0,0,0,0,0,0,0,0};
	boolean col7[]=new boolean[9];
	int flashcnt7[]=new int[9];
	
	/**
	 * inc_flag records that level 8's shift of formation 6 is in place. The formation 9 tables
	 * that follow have one heading per slot group.
	 */
	int inc_flag,f_col_pt9[][]={{0,0},{30,-2},{78,-4},{154,-7},{201,-3},{27,89},{84,95},{146,95},{203,97}};
	int s_col_pt9[][]={{0,0},{22,24},{14,30},{14,30},{5,24},{24,1},{14,0},{14,0},{4,1}};
	int f_pt9[][]={{0,0},{0,-30},{40,-50},{135,-40},{175,-20},{20,80},{50,100},{135,100},{170,85}};
	int id9[]={0,0,0,0,0,0,0,0,0};
	boolean col9[]=new boolean[9];
	int flashcnt9[]=new int[9];
	
	/**
	 * Formation 10, five slots.
	 */
	int f_col_pt10[][]={{0,0},{140,13},{165,-10},{143,216},{10,239},{10,194}};
	int s_col_pt10[][]={{0,0},{14,29},{14,29},{-3,14},{30,14},{30,14}};
	int f_pt10[][]={{0,0},{120,-10},{140,-50},{125,190},{-5,220},{-5,172}};
	int id10[]={0,0,0,0,0,0};
	boolean col10[]=new boolean[6];
	int flashcnt10[]=new int[6];
	
	/**
	 * Score card scroll state, computed once per card by score_card1 and moved by the up and down
	 * inputs.
	 */
	int first_row,rows_below,rows_hidden;
	/**
	 * Forty needle end points, one per tm step, drawn under a translate of 15,15 with 111 added to
	 * each y.
	 */
	int tm_ndl[][]={{28,157},{33,157},{35,158},{38,159},{40,162},{44,163},{46,164},{47,168},{48,172},{49,174},{49,178},{49,181},
	{48,184},{46,188},{45,190},{42,192},{41,195},{37,196},{36,198},{32,198},{28,199},{26,199},{22,199},{19,197},{16,195},{15,193},
	{12,197},{10,187},{9,185},{9,181},{9,178},{9,174},{9,172},{11,169},{12,166},{14,164},{16,161},{20,160},{22,157},{26,157}};
	/**
	 * Two label parts and a unit per level, indexed level-1 by the score card rows.
	 */
	String form_text[][]={{"Simple","4-way","ft"},{"Zig Zag -","Marquie Blk","ft"},{"Snowflake-","In-out Block","ft"},{"Compass","","ft"},
	{"Penta Bipole","16-way","ft"},{"16-way","","ft"},{"Zipper-Opals","16-way","ft"},{"Quadra ","Snowflakes","ft"},
	{"DoubleStereo","Bipoles ","ft"},{"Otter Trail","","ft"}};
	/**
	 * Indexed by level from 1, so entry 0 is never shown.
	 */
	String level_names[]={"","Simple 4-way","Zig Zag-Marquie Block","Snowflake-In-out Block","Compass","Penta Bipole 16-way","16-way",
	"Zipper-Opals 16-way","Quadra Snowflakes","Double Stereo Bipoles ","Otter Trail"};
	
	/**
	 * scrolly is the score card's vertical offset in steps of 35; level6_text is also drawn offset
	 * by it.
	 */
	int press,scrolly;
	String intro_text[]={
	"Jump into the extreme",
	"sport of Sky diving.",
	" Experience the",
	"excitement as you",
	" take charge of a team",
	" of dare-devils.",
	"Plummet towards the",
	"Earth's  surface at",
	" scorching speeds",
	"and pull off incredible",
	"formations. There are 10",
	"death defying formations",
	"for you to lead your team",
	"through. Take the plunge !"};
	
	/**
	 * Lines drawn beside the bronze and silver medals after levels 3 and 6.
	 */
	String level3_text[]= {"Your team has successfully", "completed Round 3",
			"(Novice levels)","and has qualified for the",
			"Intermediate levels in","the Championship."};
	
	String level6_text[]= {"Your team has successfully", "completed Round 6 ",
			"(Intermediate levels)","and has qualified for","the Expert levels"," in the Championship."};
	
	
	/**
	 * Starts on the intro screen (s_formation 2) at level 1 with 20000 altitude, and loads every
	 * image up front.
	 */
	Game(FeetandFalling midlet){
		this.midlet=midlet;
		W = 640;
		H = 360;
		rnd=new Random();
		Fontclass.initFontclass();
		 fp = new FP();
		{
			// in formation 3 only the even slots are open to be filled
			col3[16]=col3[14]=col3[12]=col3[10]=col3[8]=col3[6]=col3[4]=col3[2]=false;
			col3[15]=col3[13]=col3[11]=col3[9]=col3[7]=col3[5]=col3[3]=col3[1]=col3[0]=true;
		}
		w=W;
		// h is 20 px shorter than the screen, so the lower movement limits (h-40 for the diver, -h
		// for the background) are based on 340.
		h=H-20;
		level=1;altitude=20000;mitem=1;
		bg_x=0;
		bg_y=0;
	    panrl=0;
		panud=0;		
		sk_x=W/2;
		// The diver starts above the visible area and falls in once play begins with dir 5.
		sk_y=-80;		
		sk_panrl=0;
		sk_panud=0;
		// Play opens with the four-stage camera tour before gc starts counting.
		screen_pan=1;
		pan=2;
		rot=9;
		s_formation=2;
		form_x=198;
		form_y=198;
		
		// One try covers every image, so a failure leaves that image and all later ones null and
		// only prints a message.
		try{
			bg1=Image.createImage("/bg.png");
			for(int i=1;i<=16;i++){				
				blu_r[i]=Image.createImage("/blu_r"+i+".png");
				arr[i]=Image.createImage("/arrow/a"+i+".png");
			}
			for(int i=1;i<=10;i++){
			formation[i]=Image.createImage("/formation"+i+".png");
			}
			cloud=Image.createImage("/cloud.png");			
			popup=Image.createImage("/popup.png");
			altimeter=Image.createImage("/altimeter.png");
			timer=Image.createImage("/timer.png");
			redlight=Image.createImage("/redlight.png");
			greenlight=Image.createImage("/greenlight.png");
			team=Image.createImage("/team.png");
			bronzmedal=Image.createImage("/bronzmedal.png");
			silvermedal=Image.createImage("/silvermedal.png");
			goldmedal=Image.createImage("/goldmedal.png");
			lock=Image.createImage("/lock.png");
			imgscoreboard=Image.createImage("/scoreboard.png");
			imghome=Image.createImage("/home.png");
			imgskip=Image.createImage("/skp.png");
			imglevel1=Image.createImage("/Level1.png");
			imglevel2=Image.createImage("/Level2.png");
			imglevel3=Image.createImage("/Level3.png");
			imglevel4=Image.createImage("/Level4.png");
			imglevel5=Image.createImage("/Level5.png");
			imglevel6=Image.createImage("/Level6.png");
			imglevel7=Image.createImage("/Level7.png");
			imglevel8=Image.createImage("/Level8.png");
			imglevel9=Image.createImage("/Level9.png");
			imglevel10=Image.createImage("/Level10.png");
			imgleft=Image.createImage("/left.png");
			imgright=Image.createImage("/right.png");
			imgleftsel=Image.createImage("/left1.png");
			imgrightsel=Image.createImage("/right1.png");
			imglevelselbutton=Image.createImage("/levelselbutton.png");
			imgpause=Image.createImage("/pause.png");
			imgque=Image.createImage("/que.png");
		}catch(Exception e){System.out.println("Image Not Found"+e);}
	}

	/**
	 * Every frame of every screen runs through here: the landscape check, then play (s_formation
	 * 0), list or preview (1), intro (2), or the pause banner.
	 */
	public void paint(Graphics g) {
		W1 = getWidth();
        H1 = getHeight();
        if(W1 < H1 ){
        	landscape = false;
        } else if(W1 > H1) {
        	landscape = true;
        }
        
        
	   if(landscape)
	   {
			if(!pause && s_formation==0)
			{
				// Set on every play frame: 1800 frames for levels 1 and 2, 2500 for the rest.
				if(level <=2)
				{
					time=1800;
				}else
				if(level > 2)
				{
					time=2500;
				}
				// gc only counts after the camera tour and until the level is completed, so both
				// the time limit and the timer needle start late and freeze on success.
				if(screen_pan==0 && l_complete==0)
				{
					gc++;
				}
				
				// The cloud sound is started whenever gc is 100, 300, 500 and so on, while sound
				// is on; exceptions from the player are printed and ignored.
				if(gc%200 ==100  )
				{
					if(sound){
							try{
								midlet.cloud.start();
							}catch(Exception e){System.out.println("exception caught");}
						}
				}
			
			 
			 
			  // Camera tour at 8 px per frame: panrl goes 0 to -240, panud 0 to -240, panrl back
			  // to 0, panud back to 0, so 30 frames per stage and 120 in all. The last stage hands
			  // over to play with dir 5 and pan 2.
			  if(screen_pan>=1)
			  {
				  if(screen_pan==1){
				  panrl=panrl-8;
				  if(panrl<=-240)
				  {
					  screen_pan=2;
					  
				  }
				  }
				  else
				  if(screen_pan==2)
				  {
					  panud=panud-8;
					  if(panud<=-240)
					  {
						  screen_pan=3;
						  
					  }
				  }
				  else
				  if(screen_pan==3)
				  {
					  panrl=panrl+8;
					  if(panrl>=0)
					  {
						  screen_pan=4;
					  }
				  }
				  else
				  if(screen_pan==4)
				  {
					  panud=panud+8;
					  if(panud>=0)
					  {
						  screen_pan=0;
						  dir=5;
						  pan=2;
					  }
				  }
				  
			  }
		
				
			// Once gc reaches time the diver stops moving and success becomes 1 on every later
			// frame.
			if(gc<time)
			{
				// Every direction follows the same three steps: move the diver toward the screen
				// middle, then scroll the background at half pan until its edge, then move the
				// diver toward the screen edge (0, or w-40 and h-40). dir 1 moves up, 5 down, 7
				// left, 3 right, 8 up-left, 4 down-right, 2 up-right and 6 down-left.
				if(dir==1)
				{
					if(sk_y>h/2)
					{
						sk_y=sk_y-pan;
						
					}else
					if(bg_y<0)
					{
						bg_y=bg_y+pan/2;
						if(bg_y>0)
						{
							bg_y=0;
						}						
					}else
					if(sk_y>0)
					{
						sk_y=sk_y-pan;
					}
				}
				else
				if(dir==5)
				{
					// Example with pan 2 from the start at sk_y -80: sk_y grows 2 per frame and
					// reaches 170 (h/2) after 125 frames, then bg_y falls 1 per frame to -340,
					// then sk_y grows again up to 300.
					if(sk_y<h/2)
					{
						sk_y=sk_y+pan;
						
					}else
					if(bg_y>-h)
					{
						bg_y=bg_y-pan/2;
						
						if(bg_y<-h)
						{	
							bg_y=-h;		
						}
					}else
					if(sk_y<h-40)
					{
						sk_y=sk_y+pan;
					}
				}
				else
				if(dir==7)
				{
					if(sk_x>w/2)
					{
						sk_x=sk_x-pan;
						
					}else
					if(bg_x<0)
					{
						bg_x=bg_x+pan/2;
						if(bg_x>0)
						{
							bg_x=0;
						}
					}else
					if(sk_x>0)
					{
						sk_x=sk_x-pan;
					}
				}
				else
				if(dir==3)
				{
					
					if(sk_x<w/2)
					{
						sk_x=sk_x+pan;
						
					}else
					if(bg_x>-w)
					{
						
						bg_x=bg_x-pan/2;
						
						if(bg_x<-w)
						{
							bg_x=-w;	
							}
					}else
					if(sk_x<w-40)
					{
						sk_x=sk_x+pan;
					}
				}
				else
				if(dir==8)
				{
					
					if(sk_x>w/2&&sk_y>h/2)
					{
						sk_x=sk_x-pan;
						sk_y=sk_y-pan;
						
					}else
					if(bg_x<0&&bg_y<0)
					{
						bg_x=bg_x+pan/2;
						bg_y=bg_y+pan/2;
						if(bg_x>0)
						{
							bg_x=0;
						}
						if(bg_y>0)
						{
							bg_y=0;
						}					
					}else
					if(sk_x>0&&sk_y>0)
					{
						sk_x=sk_x-pan;
						sk_y=sk_y-pan;
					}
				}
				else
				if(dir==4)
				{
					
					if(sk_x<w/2&&sk_y<h/2)
					{
						sk_x=sk_x+pan;
						sk_y=sk_y+pan;
						
					}else
					if(bg_x>-w&&bg_y>-h)
					{
						
						bg_x=bg_x-pan/2;
						bg_y=bg_y-pan/2;
						
						if(bg_x<-w)
						{
							bg_x=-w;	
						}
						if(bg_y<-h)
						{
							bg_y=-h;		
						}
					}else
					if(sk_x<w-40&&sk_y<h-40)
					{
						sk_x=sk_x+pan;
						sk_y=sk_y+pan;
					}
				}
				else
				if(dir==2)
				{
					
					if(sk_x<w/2&&sk_y>h/2)
					{
						sk_x=sk_x+pan;
						sk_y=sk_y-pan;
						
					}else
					if(bg_x>-w&&bg_y<0)
					{
						
						bg_x=bg_x-pan/2;
						bg_y=bg_y+pan/2;
						
						if(bg_x<-w)
						{
							bg_x=-w;	
						}
						if(bg_y>0)
						{
							bg_y=0;		
						}
					}else
					if(bg_x>-w)
					{
						// Reached when the vertical scroll is used up (bg_y is 0) but the
						// horizontal is not: the background scrolls at full pan while the diver
						// keeps rising.
						bg_x=bg_x-pan;
						if(sk_y>0)
						{
							sk_y=sk_y-pan;
						}
					}else
					if(sk_x<w-40&&sk_y>0)
					{
						sk_x=sk_x+pan;
						sk_y=sk_y-pan;
					}
				}
				else
				if(dir==6)
				{
					
					if(sk_x>w/2&&sk_y<h/2)
					{
						sk_x=sk_x-pan;
						sk_y=sk_y+pan;
						
					}else
					if(bg_x<0&&bg_y>-h)
					{
						
						bg_x=bg_x+pan/2;
						bg_y=bg_y-pan/2;
						
						if(bg_x>0)
						{
							bg_x=0;	
							}
						if(bg_y<-h)
						{
							bg_y=-h;		
						}
					}else
					if(bg_y>-h)
					{
						// Mirror of dir 2's third step: the background scrolls vertically at full
						// pan while the diver drifts left.
						bg_y=bg_y-pan;
						if(sk_x>0)
						{
							sk_x=sk_x-pan;
						}
					}else
					if(sk_x>0&&sk_y<h-40)
					{
						sk_x=sk_x-pan;
						sk_y=sk_y+pan;
					}
				}	
			
				
			}
			else
			{
				
				// Time ran out; level_unsuccess runs further down on this same frame.
				success=1;
			}
				
				// A release ends any acceleration: pan drops back to 2 and a new turn can be
				// accepted.
				if(move_flag)
				{
					movecnt=0;	speed=0; pan=2; move_flag=false;
				}			
				// A turn changes rot by one and dir only on every second step, keeping dir equal
				// to (rot+1)/2. From rot 9 and dir 5, rotate 1 gives rot 10 with dir 5, then rot
				// 11 with dir 6; rotate 2 from rot 9 gives rot 8 with dir 4. rot wraps 16 to 1
				// (dir 1) and 1 to 16 (dir 8).
				if(rotate==1||rotate==2)
				{
					if(rotate==1)
					{
						if(rot<16)
						{
						rot=rot+1;	
						if(rot%2==1)
						{
							dir=dir+1;
						}
						}else
						{
							rot=1;dir=1;
						}
						
					}
					else
					if(rotate==2)
					{
						if(rot>1)
						{
							rot=rot-1;	
							if(rot%2==0)
							{
								dir=dir-1;
							}
						}else
						{
							rot=16;dir=8;
						}
					}
					// The request is used once, and speed 1 starts acceleration, which blocks
					// further turns until a release.
					rotate=0;
					speed=1;
				}
				// pan steps up with the frames since the turn: 2 on the first, 4 on the second, 6
				// on the third and fourth, then 8 until move_flag resets it.
				if(speed==1)
				{
					movecnt=movecnt+1;
					if(movecnt<=1){
						pan=2;
					}else
					if(movecnt<=2){
						pan=4;
					}else
					if(movecnt<=4){
						pan=6;
					}else
					if(movecnt>4){
						pan=8;
					}
				}
				// The background is drawn first so everything after lies on top of it.
				g.drawImage(bg1,bg_x+panrl ,bg_y+panud, Graphics.TOP| Graphics.LEFT);				
				
				 // Clouds move right 2 px per frame during play; at 280 or beyond they jump back
				 // to a random x between -219 and -121, which only happens before time-300.
				 for(int i=0;i<18;i++)
					{
						if(cloud_x1[i]<280&&screen_pan==0)
						{
							cloud_x1[i]=cloud_x1[i]+2;
						}else
						if(screen_pan==0&&gc< time-300)	{				
						cloud_x1[i]=-Math.abs(rnd.nextInt()%50 +160+10 );
						}
					}
				 
					// The formation drifts a pixel per frame through twelve 20-frame phases; the x
					// and y changes cancel over a cycle, so each offset stays within 20 px and
					// returns to 0. fcnt 240 makes no move and 241 resets to 0, so one cycle is
					// 241 frames.
					if(gc<time)
					{	
						if(fcnt<20)
						{
							rnd_x=rnd_x-1;rnd_y=rnd_y-1;
						}else
						if(fcnt<40)
						{
							rnd_x=rnd_x+1;
						}
						else
						if(fcnt<60)
						{
							rnd_y=rnd_y+1;
						}
						else
						if(fcnt<80)
						{
							rnd_x=rnd_x+1;rnd_y=rnd_y+1;
						}
						else
						if(fcnt<100)
						{
							rnd_x=rnd_x-1;
						}
						else
						if(fcnt<120)
						{
							rnd_y=rnd_y-1;
						}
						else
						if(fcnt<140)
						{
							rnd_x=rnd_x-1;rnd_y=rnd_y+1;
						}
						else
						if(fcnt<160)
						{
							rnd_y=rnd_y-1;
						}
						else
						if(fcnt<180)
						{
							rnd_x=rnd_x+1;
						}
						else
						if(fcnt<200)
						{
							rnd_x=rnd_x+1;rnd_y=rnd_y-1;
						}
						else
						if(fcnt<220)
						{
							rnd_y=rnd_y+1;
						}
						else
						if(fcnt<240)
						{
							rnd_x=rnd_x-1;
						}
						fcnt++;
						if(fcnt>240)
						{
							fcnt=0;
						}
						}
					 
						
							// The formation's screen position sums the background offset, its own
							// place, the camera tour and the drift; with everything else 0, level
							// 1's formation sits at x 198, and at -442 once bg_x reaches -640.
							bfp_x = bg_x+form_x+panrl+rnd_x; bfp_y=bg_y+form_y+panud+rnd_y;
							ssp_x = sk_x+sk_panrl;ssp_y = sk_y + sk_panud;	
							
							// Level 1 has one slot, tested only while rot is 11; docking stops the
							// diver with pan 0 and shows the docked sprite instead.
							if(level==1)
							{
								{	
									g.drawImage(formation[1],bfp_x,bfp_y, Graphics.TOP| Graphics.LEFT);
									if(rot==11)
									{
										if(!form_col)
										{
										// Target box 24x29 at 38,28 from the formation corner;
										// diver box 24x24 at 6,25 within the sprite.
										form_col=chkrect(g,40+bfp_x-2,30+bfp_y-2,24,29,ssp_x+8-2,ssp_y+27-2,24,24);
										}else
										if(form_col)
										{
											pan=0;
										}

										// The hint arrow shows on every fifth frame while the
										// heading is right and the slot is still open.
										if(gc%5==0)
										{
											g.drawImage(arr[11],20+bfp_x+40,bfp_y-20+30, Graphics.TOP| Graphics.LEFT);
										}
									}

									if(form_col)
									{
										flashcnt++;
										// The docked sprite blinks on flash frames 2, 4, 6 and 8,
										// is hidden on 10 and shows steadily from 11, when success
										// is also set; the same timing is used for every slot
										// below.
										if((flashcnt%2==0&&flashcnt<10))
										{
											g.drawImage(blu_r[12],10+bfp_x+40,6+bfp_y, Graphics.TOP| Graphics.LEFT);
										}								
										if(flashcnt>10)
										{
											g.drawImage(blu_r[12],10+bfp_x+40,6+bfp_y, Graphics.TOP| Graphics.LEFT);
											success=2;
										}
									}
									else
									if(!form_col)
									{
										// The free diver is drawn only until it docks.
										g.drawImage(blu_r[rot],ssp_x,ssp_y, Graphics.TOP| Graphics.LEFT);
									}
									
								}
							}else
							if(level==2)
							{
								
								{	
									// Level 2 takes two dockings in order: the first needs rot 12,
									// and the second is tested only with rot 7 after the first has
									// docked.
									g.drawImage(formation[2],bfp_x,bfp_y, Graphics.TOP| Graphics.LEFT);
									if(rot==12&&!form_col21)
									{
										form_col21=chkrect(g,31+bfp_x-2,3+bfp_y-2,24,29,ssp_x+2-2,ssp_y+22-2,24,24);
										if(form_col21)
										{
											// gen_flag sends a fresh diver in from a random side
											// for the second docking.
											gen_flag=1;
										}
										if(gc%5==0)
										{
											g.drawImage(arr[12],20+bfp_x+31,bfp_y-20+3, Graphics.TOP| Graphics.LEFT);
										}								
									}else
									if(rot==7&&form_col21)
									{
										if(!form_col22)
										{
											form_col22=chkrect(g,38+bfp_x-2,-16+bfp_y-2,24,29,ssp_x+25-2,ssp_y+27-2,24,24);
										}
										
										if(gc%5==0)
										{
											g.drawImage(arr[7],-10+bfp_x+38,-10+bfp_y-16, Graphics.TOP| Graphics.LEFT);
										}								
									}
									// Both blink counters run on their own, and success waits for
									// the second one to pass 10.
									if(form_col21)
									{	
										flashcnt++;
										if((flashcnt%2==0&&flashcnt<10))
										{
											g.drawImage(blu_r[12],-5+bfp_x+28,-10+bfp_y-19, Graphics.TOP| Graphics.LEFT);
										}
										if(flashcnt>10)
										{
											g.drawImage(blu_r[12],-5+bfp_x+28,-10+bfp_y-19, Graphics.TOP| Graphics.LEFT);
										}
									}
									if(form_col22)
									{	
										flashcnt22++;
										if((flashcnt22%2==0&&flashcnt22<10))
										{
											g.drawImage(blu_r[7],-10+bfp_x+14,-10+bfp_y-42, Graphics.TOP| Graphics.LEFT);
										}
										if(flashcnt22>10)
										{
											g.drawImage(blu_r[7],-10+bfp_x+14,-10+bfp_y-42, Graphics.TOP| Graphics.LEFT);
											success=2;
										}
									}
									// The free diver is drawn while either docking is still
									// missing.
									if(!form_col21|| !form_col22)
									{
										g.drawImage(blu_r[rot],ssp_x,ssp_y, Graphics.TOP| Graphics.LEFT);
									}
									
								}
							}else
							 if(level==3)
							{
								 // Level 3 uses the same position Reset sets, written again on
								 // every frame like the other levels' positions.
								 form_x=198;
							 	 form_y=198;
							{
								g.drawImage(formation[3],bfp_x,bfp_y, Graphics.TOP| Graphics.LEFT);
								// Slot i is tested only while rot equals i, so each open slot
								// needs its own heading; a docking adds to l_cnt and calls in a
								// new diver, and eight dockings fill the even slots and set
								// success.
								for(int i=1;i<=16;i++)
								{	
									if(!col3[i]&&rot==i)
									{									
										// Boxes as in level 1: target 24x29 and diver 24x24, both
										// moved up and left by 2.
										col3[i]=chkrect(g,f_col_pt3[i][0]+bfp_x-2,f_col_pt3[i][1]+bfp_y-2,24,29,s_col_pt3[i][0]+ssp_x-2,s_col_pt3[i][1]+ssp_y-2,24,24);
																		
										if(col3[i])
										{
											l_cnt++;
											gen_flag=1;
										}
										if(gc%5==0)
										{
											g.drawImage(arr[i],f_col_pt3[i][0]+bfp_x,f_col_pt3[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
										}
									}
									
								    if(col3[i])
								    {
								        flashcnt3[i]++;
								        if((flashcnt3[i]%2 == 0 && flashcnt3[i] < 10))
								        {
										  g.drawImage(blu_r[i],bfp_x+f_pt3[i][0],bfp_y+f_pt3[i][1], Graphics.TOP| Graphics.LEFT);
								        }
								        if(flashcnt3[i] > 10)
								        {                   	
								             g.drawImage(blu_r[i],bfp_x+f_pt3[i][0],bfp_y+f_pt3[i][1], Graphics.TOP| Graphics.LEFT);
								        }
								        if(l_cnt >= 8)
								        {                    	
								              success = 2;                    	
								        }
								    }
								}
								
								// Draws the free diver once for each open slot, all at the same
								// position, so it disappears only when every slot is filled.
								for(int i=1;i<=16;i++)
								{
									 if(!col3[i])
									    { 
										  g.drawImage(blu_r[rot],ssp_x,ssp_y, Graphics.TOP| Graphics.LEFT); 
									    }
								}
							}
																
							}else 
							if(level==4)
							{
								// Level 4: slots 1 and 2 need rot 12, slots 3 and 4 need rot 6,
								// with larger boxes (34x34 target, 29x29 diver).
								form_x=193;
							 	form_y=195+10;
									  g.drawImage(formation[4],bfp_x,bfp_y, Graphics.TOP| Graphics.LEFT); 
									  
									  for(int i=1;i<=4;i++)
									  {
										 // Each slot is tested only until it docks; id4 then stays
										 // 1 until Reset, so l_cnt counts it once.
										 if(!col4[i] && id4[i]==0)
										 {
										 	if(i>=1&&i<=2&&rot==12)
											{
												col4[i]=chkrect(g,f_col_pt4[i][0]+bfp_x-2,f_col_pt4[i][1]+bfp_y-2,34,34,s_col_pt4[i][0]+ssp_x-2,s_col_pt4[i][1]+ssp_y-2,29,29);
													if(gc%5==0)
													{
														g.drawImage(arr[12],30+f_col_pt4[i][0]+bfp_x,f_col_pt4[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
													}
											}
										 	else
											if(i>=3&&i<=4&&rot==6)
											{
												col4[i]=chkrect(g,f_col_pt4[i][0]+bfp_x-2,f_col_pt4[i][1]+bfp_y-2,34,34,s_col_pt4[i][0]+ssp_x-2,s_col_pt4[i][1]+ssp_y-2,29,29);
												
													if(gc%5==0)
													{
														g.drawImage(arr[6],f_col_pt4[i][0]+bfp_x,f_col_pt4[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
													}
											}											
											if(col4[i])
											{
											 	id4[i]=1;
												l_cnt++;
												gen_flag=1;
											}
										 }
										 if(col4[i])
										 {
										 	 if(i>=1&&i<=2)
											{  
												  flashcnt4[i]++;
												  if((flashcnt4[i]%2 == 0 && flashcnt4[i] < 10))
												  {
													   g.drawImage(blu_r[12],f_pt4[i][0]+bfp_x,f_pt4[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
												  }
												  if(flashcnt4[i] > 10)
												  {                   	
													  g.drawImage(blu_r[12],f_pt4[i][0]+bfp_x,f_pt4[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
												  }
											}											
										 	 if(i>=3&&i<=4)
											{  
												  flashcnt4[i]++;
												  if((flashcnt4[i]%2 == 0 && flashcnt4[i] < 10))
												  {
													   g.drawImage(blu_r[6],f_pt4[i][0]+bfp_x,f_pt4[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
												  }
												  if(flashcnt4[i] > 10)
												  {                   	
													  g.drawImage(blu_r[6],f_pt4[i][0]+bfp_x,f_pt4[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
												  }
											}
											
											 // Success needs all four dockings and the slot being
											 // checked to have blinked for over 25 frames, which a
											 // slot docked earlier in the level already has.
											 if(l_cnt>=4&&flashcnt4[i]>25)
											{
												success=2;
											}
											
										}
									}																			
									
									 for(int i=1;i<=4;i++)
									    {
									    	if(!col4[i])
									    	{
										    	g.drawImage(blu_r[rot],ssp_x,ssp_y, Graphics.TOP| Graphics.LEFT); 
									    	}
									    }
								
							}else 
							if(level==5)
							{
							
								// Level 5: slots 1 to 5 need rot 9 and slots 6 to 10 rot 1; its
								// boxes are not moved up by 2 as in the earlier levels.
								form_x=109;form_y=240-10;
							
								g.drawImage(formation[5],bfp_x,bfp_y, Graphics.TOP| Graphics.LEFT);
								for(int i=1;i<=10;i++)
								{
									if(!col5[i] && id5[i]==0)
									{
										if(i>=1&&i<=5&&rot==9)
										{
											col5[i]=chkrect(g,f_col_pt5[i][0]+bfp_x-2,f_col_pt5[i][1]+bfp_y,34,30,s_col_pt5[i][0]+ssp_x-2,s_col_pt5[i][1]+ssp_y,29,25);										
											if(gc%5==0)
											{
												g.drawImage(arr[9],f_col_pt5[i][0]+bfp_x,f_col_pt5[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
											}
										}
										else
										if(i>=6&&i<=10&&rot==1)
										{
											col5[i]=chkrect(g,f_col_pt5[i][0]+bfp_x-2,f_col_pt5[i][1]+bfp_y,34,30,s_col_pt5[i][0]+ssp_x-2,s_col_pt5[i][1]+ssp_y,29,25);										
												if(gc%5==0)
												{
													g.drawImage(arr[1],10+f_col_pt5[i][0]+bfp_x,f_col_pt5[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
												}
										}
										
										if(col5[i])
										{
											id5[i]=1;
											l_cnt++;
											gen_flag=1;
										}
									}
									if(col5[i])
									{
										if(i>=1&&i<=5)
										{  
											flashcnt5[i]++;
											if((flashcnt5[i]%2 == 0 && flashcnt5[i] < 10))
											{
												g.drawImage(blu_r[9],f_pt5[i][0]+bfp_x,f_pt5[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
											}
											if(flashcnt5[i] > 10)
											{                   	
												g.drawImage(blu_r[9],f_pt5[i][0]+bfp_x,f_pt5[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
											}
										}
										if(i>=6&&i<=10)
										{  
											flashcnt5[i]++;
											if((flashcnt5[i]%2 == 0 && flashcnt5[i] < 10))
											{
												g.drawImage(blu_r[1],f_pt5[i][0]+bfp_x,f_pt5[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
											}
											if(flashcnt5[i] > 10)
											{                   	
												g.drawImage(blu_r[1],f_pt5[i][0]+bfp_x,f_pt5[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
											}
										}
																	
										// Ten dockings fill formation 5.
										if(l_cnt>=10)
										{
											success=2;
										}
									}
								}
								
								 for(int i=1;i<=10;i++)
								    {
								    	if(!col5[i])
								    	{
									    	g.drawImage(blu_r[rot],ssp_x,ssp_y, Graphics.TOP| Graphics.LEFT); 
								    	}
								    }
						
								
							}else 
							if(level==6||level==8)
							{
						
							 // Level 8 reuses formation 6 with the upper row moved 20 px right and
							 // the lower row 20 px left. The arrays are changed in place, and
							 // inc_flag keeps this to one shift until Reset moves them back.
							 if(level==8&&inc_flag==0)
							{
								 for(int i=1;i<=8;i++)
								 {
									if(i>=1&&i<=4)
									{
								 		f_col_pt6[i][0]=f_col_pt6[i][0]+20;
										f_pt6[i][0]=f_pt6[i][0]+20;
									}
									else
									if(i>=5&&i<=8)
									{
								 		f_col_pt6[i][0]=f_col_pt6[i][0] -20;
										f_pt6[i][0]=f_pt6[i][0] -20;
									}
								 }
								 inc_flag=1;
							}
						
							// Levels 6 and 8: slots 1 to 4 need rot 9 and slots 5 to 8 rot 1, with
							// small 19x15 boxes on both sides.
							form_x=183;
							form_y=220+5;
							
								g.drawImage(formation[6],bfp_x,bfp_y, Graphics.TOP| Graphics.LEFT);
								for(int i=1;i<=8;i++)
								{
									if(!col6[i] && id6[i]==0)
									{
										if(i>=1&&i<=4&&rot==9)
										{
											// The upper group's target box sits 20 px above its
											// table point.
											col6[i]=chkrect(g,f_col_pt6[i][0]+bfp_x-2,(f_col_pt6[i][1]+bfp_y-20),19,15,s_col_pt6[i][0]+ssp_x-2,s_col_pt6[i][1]+ssp_y,19,15);										
											if(gc%5==0)
											{
												g.drawImage(arr[9],f_col_pt6[i][0]+bfp_x,-20+f_col_pt6[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
											}
										}
										else
										if(i>=5&&i<=8&&rot==1)
										{
											// The lower group's target box sits 20 px below its
											// table point, and its hint arrow is drawn 30 px
											// lower.
											col6[i]=chkrect(g,f_col_pt6[i][0]+bfp_x-2,(f_col_pt6[i][1]+bfp_y+20),19,15,s_col_pt6[i][0]+ssp_x-2,s_col_pt6[i][1]+ssp_y,19,15);										
												if(gc%5==0)
												{
													g.drawImage(arr[1],10+f_col_pt6[i][0]+bfp_x,30+f_col_pt6[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
												}
										}
										
										if(col6[i])
										{
											id6[i]=1;
											l_cnt++;
											gen_flag=1;
										}
									}
									if(col6[i])
									{
										if(i>=1&&i<=4)
										{  
											flashcnt6[i]++;
											if((flashcnt6[i]%2 == 0 && flashcnt6[i] < 10))
											{
												g.drawImage(blu_r[9],f_pt6[i][0]+bfp_x,f_pt6[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
											}
											if(flashcnt6[i] > 10)
											{                   	
												g.drawImage(blu_r[9],f_pt6[i][0]+bfp_x,f_pt6[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
											}
										}
										if(i>=5&&i<=8)
										{  
											flashcnt6[i]++;
											if((flashcnt6[i]%2 == 0 && flashcnt6[i] < 10))
											{
												g.drawImage(blu_r[1],f_pt6[i][0]+bfp_x,f_pt6[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
											}
											if(flashcnt6[i] > 10)
											{                   	
												g.drawImage(blu_r[1],f_pt6[i][0]+bfp_x,f_pt6[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
											}
										}
																	
										if(l_cnt>=8)
										{
											success=2;
										}
									}
								}
								
								 for(int i=1;i<=8;i++)
								    {
								    	if(!col6[i])
								    	{
									    	g.drawImage(blu_r[rot],ssp_x,ssp_y, Graphics.TOP| Graphics.LEFT); 
								    	}
								    }
						
								
							}else 
							if(level==7)
							{
						
								// Level 7: slots 1 to 4 need rot 6 and 5 to 8 rot 4; the target
								// box is 17x32 against a 17x17 diver box, moved by 1 instead of 2.
								form_x=183;
							 
								form_y=191;
								{
									g.drawImage(formation[7],bfp_x,bfp_y, Graphics.TOP| Graphics.LEFT);
									for(int i=1;i<=8;i++)
									{										
										if(!col7[i] && id7[i]==0)
										{
											 if(i>=1&&i<=4&&rot==6)
											{												
												col7[i]=chkrect(g,f_col_pt7[i][0]+bfp_x-1,f_col_pt7[i][1]+bfp_y-1,17,32,s_col_pt7[i][0]+ssp_x-1,s_col_pt7[i][1]+ssp_y,17,17);
												if(gc%5==0)
												{
												g.drawImage(arr[6],-20+f_col_pt7[i][0]+bfp_x,f_col_pt7[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
												}
											}else
											if(i>=5&&i<=8&&rot==4)
											{
												col7[i]=chkrect(g,f_col_pt7[i][0]+bfp_x-1,f_col_pt7[i][1]+bfp_y-1,17,32,s_col_pt7[i][0]+ssp_x-1,s_col_pt7[i][1]+ssp_y,17,17);
											 
												if(gc%5==0)
												{
												g.drawImage(arr[4],-15+f_col_pt7[i][0]+bfp_x,15+f_col_pt7[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);	
											}	
											}

											if(col7[i])
											{
												id7[i]=1;
												l_cnt++;
												gen_flag=1;
											}
										}
										if(col7[i])
										{
									 	   if(i>=1&&i<=4)
										   {  
											  flashcnt7[i]++;
											  if((flashcnt7[i]%2 == 0 && flashcnt7[i] < 10))
											  {
												   g.drawImage(blu_r[6],f_pt7[i][0]+bfp_x,f_pt7[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
											  }
											  if(flashcnt7[i] > 10)
											  {                   	
												  g.drawImage(blu_r[6],f_pt7[i][0]+bfp_x,f_pt7[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
											  }
										   }
									 	   if(i>=5&&i<=8)
										   {  
											  flashcnt7[i]++;
											  if((flashcnt7[i]%2 == 0 && flashcnt7[i] < 10))
											  {
												   g.drawImage(blu_r[4],f_pt7[i][0]+bfp_x,f_pt7[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
											  }
											  if(flashcnt7[i] > 10)
											  {                   	
												  g.drawImage(blu_r[4],f_pt7[i][0]+bfp_x,f_pt7[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
											  }
										   }
									 	   
										   if(l_cnt>=8)
										   {
											   success=2;
										   }
										}
									} 
									
									 for(int i=1;i<=8;i++)
									    {
									    	if(!col7[i])
									    	{
										    	g.drawImage(blu_r[rot],ssp_x,ssp_y, Graphics.TOP| Graphics.LEFT); 
									    	}
									    }			
						
								}
							}else 
							if(level==9)
							{
								
								// Level 9 gives slots their own headings: slot 1 rot 7, slots 2
								// and 3 rot 9, slot 4 rot 11, slot 5 rot 3, slots 6 and 7 rot 1,
								// slot 8 rot 15.
								form_x=169;
								form_y=157+2;
								
								{

									g.drawImage(formation[9],bfp_x,bfp_y, Graphics.TOP| Graphics.LEFT);
									for(int i=1;i<=8;i++)
									{	
										
										if(!col9[i] && id9[i]==0)
										{
											if(i==1&&rot==7)
											{
												col9[i]=chkrect(g,f_col_pt9[i][0]+bfp_x-2,f_col_pt9[i][1]+bfp_y,19,15,s_col_pt9[i][0]+ssp_x-2,s_col_pt9[i][1]+ssp_y,19,15);										
												if(gc%5==0)
												{
													g.drawImage(arr[7],f_col_pt9[i][0]+bfp_x,f_col_pt9[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
												}
											}
											else
											if(i>=2&&i<=3&&rot==9)
											{
												col9[i]=chkrect(g,f_col_pt9[i][0]+bfp_x-2,f_col_pt9[i][1]+bfp_y,19,15,s_col_pt9[i][0]+ssp_x-2,s_col_pt9[i][1]+ssp_y,19,15);										
												if(gc%5==0)
												{
													g.drawImage(arr[9],f_col_pt9[i][0]+bfp_x,f_col_pt9[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
												}
											}
											else
											if(i==4&&rot==11)
											{
												col9[i]=chkrect(g,f_col_pt9[i][0]+bfp_x-2,f_col_pt9[i][1]+bfp_y,19,15,s_col_pt9[i][0]+ssp_x-2,s_col_pt9[i][1]+ssp_y,19,15);										
												if(gc%5==0)
												{
													g.drawImage(arr[11],f_col_pt9[i][0]+bfp_x,f_col_pt9[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
												}
											}
											else
											if(i==5&&rot==3)
											{
												col9[i]=chkrect(g,f_col_pt9[i][0]+bfp_x-2,f_col_pt9[i][1]+bfp_y,19,15,s_col_pt9[i][0]+ssp_x-2,s_col_pt9[i][1]+ssp_y,19,15);										
												if(gc%5==0)
												{
													g.drawImage(arr[3],f_col_pt9[i][0]+bfp_x,f_col_pt9[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
												}
											}
											else
											if(i>=6&&i<=7&&rot==1)
											{
												col9[i]=chkrect(g,f_col_pt9[i][0]+bfp_x-2,f_col_pt9[i][1]+bfp_y,19,15,s_col_pt9[i][0]+ssp_x-2,s_col_pt9[i][1]+ssp_y,19,15);										
												if(gc%5==0)
												{
													g.drawImage(arr[1],f_col_pt9[i][0]+bfp_x,f_col_pt9[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
												}
											}
											else
											if(i==8&&rot==15)
											{
												col9[i]=chkrect(g,f_col_pt9[i][0]+bfp_x-2,f_col_pt9[i][1]+bfp_y,19,15,s_col_pt9[i][0]+ssp_x-2,s_col_pt9[i][1]+ssp_y,19,15);										
												if(gc%5==0)
												{
													g.drawImage(arr[15],f_col_pt9[i][0]+bfp_x,f_col_pt9[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
												}
											}

											if(col9[i])
											{
												id9[i]=1;
												l_cnt++;
												gen_flag=1;
											}
										}														   
										
										if(col9[i])
										{
										   // Each docked slot blinks with the sprite for the
										   // heading that slot required.
										   if(i==1)
										   {  
											  flashcnt9[i]++;
											  if((flashcnt9[i]%2 == 0 && flashcnt9[i] < 10))
											  {
												   g.drawImage(blu_r[7],f_pt9[i][0]+bfp_x,f_pt9[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
											  }
											  if(flashcnt9[i] > 10)
											  {                   	
												 g.drawImage(blu_r[7],f_pt9[i][0]+bfp_x,f_pt9[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
											  }
										   }
										   if(i>=2&&i<=3)
										   {  
											  flashcnt9[i]++;
											  if((flashcnt9[i]%2 == 0 && flashcnt9[i] < 10))
											  {
												   g.drawImage(blu_r[9],f_pt9[i][0]+bfp_x,f_pt9[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
											  }
											  if(flashcnt9[i] > 10)
											  {                   	
											     g.drawImage(blu_r[9],f_pt9[i][0]+bfp_x,f_pt9[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
											  }
										   }
										   if(i==4)
										   {  
											  flashcnt9[i]++;
											  if((flashcnt9[i]%2 == 0 && flashcnt9[i] < 10))
											  {
												   g.drawImage(blu_r[11],f_pt9[i][0]+bfp_x,f_pt9[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
											  }
											  if(flashcnt9[i] > 10)
											  {                   	
												 g.drawImage(blu_r[11],f_pt9[i][0]+bfp_x,f_pt9[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
											  }
										   }
										   if(i==5)
										   {  
											  flashcnt9[i]++;
											  if((flashcnt9[i]%2 == 0 && flashcnt9[i] < 10))
											  {
												   g.drawImage(blu_r[3],f_pt9[i][0]+bfp_x,f_pt9[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
											  }
											  if(flashcnt9[i] > 10)
											  {                   	
												 g.drawImage(blu_r[3],f_pt9[i][0]+bfp_x,f_pt9[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
											  }
										   }
										   if(i>=6&&i<=7)
										   {  
											  flashcnt9[i]++;
											  if((flashcnt9[i]%2 == 0 && flashcnt9[i] < 10))
											  {
												   g.drawImage(blu_r[1],f_pt9[i][0]+bfp_x,f_pt9[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
											  }
											  if(flashcnt9[i] > 10)
											  {                   	
												 g.drawImage(blu_r[1],f_pt9[i][0]+bfp_x,f_pt9[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
											  }
										   }
										   if(i==8)
										   {  
											  flashcnt9[i]++;
											  if((flashcnt9[i]%2 == 0 && flashcnt9[i] < 10))
											  {
												   g.drawImage(blu_r[15],f_pt9[i][0]+bfp_x,f_pt9[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
											  }
											  if(flashcnt9[i] > 10)
											  {                   	
												 g.drawImage(blu_r[15],f_pt9[i][0]+bfp_x,f_pt9[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
											  }
										   }
											 if(l_cnt>=8)
											{
												success=2;
											}
											
										}
									}								
									
									 for(int i=1;i<=8;i++)
									    {
									    	if(!col9[i])
									    	{
										    	g.drawImage(blu_r[rot],ssp_x,ssp_y, Graphics.TOP| Graphics.LEFT); 
									    	}
									    }
						
								}
							}else 
							if(level==10)
							{
							
								// Level 10: slots 1 and 2 need rot 9, slot 3 rot 13, slots 4 and 5
								// rot 5; five dockings complete it.
								form_x=165+8;
								form_y=141+8;
								
								{
									
									g.drawImage(formation[10],bfp_x,bfp_y, Graphics.TOP| Graphics.LEFT); 
									for(int i=1;i<=5;i++)
									{
										
										if(!col10[i] && id10[i]==0)
										{
											if(i>=1&&i<=2&&rot==9)
											{
												col10[i]=chkrect(g,f_col_pt10[i][0]+bfp_x-2,f_col_pt10[i][1]+bfp_y,19,15,s_col_pt10[i][0]+ssp_x-2,s_col_pt10[i][1]+ssp_y,19,15);										
												if(gc%5==0)
												{
													g.drawImage(arr[9],f_col_pt10[i][0]+bfp_x,f_col_pt10[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
												}
											}
											else
											if(i==3&&rot==13)
											{
												col10[i]=chkrect(g,f_col_pt10[i][0]+bfp_x-2,f_col_pt10[i][1]+bfp_y,19,15,s_col_pt10[i][0]+ssp_x-2,s_col_pt10[i][1]+ssp_y,19,15);										
												if(gc%5==0)
												{
													g.drawImage(arr[13],f_col_pt10[i][0]+bfp_x,f_col_pt10[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
												}
											}
											else
											if(i>=4&&i<=5&&rot==5)
											{
												col10[i]=chkrect(g,f_col_pt10[i][0]+bfp_x-2,f_col_pt10[i][1]+bfp_y,19,15,s_col_pt10[i][0]+ssp_x-2,s_col_pt10[i][1]+ssp_y,19,15);										
												if(gc%5==0)
												{
													g.drawImage(arr[5],f_col_pt10[i][0]+bfp_x,f_col_pt10[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
												}
											}

											if(col10[i])
											{
												id10[i]=1;
												l_cnt++;
												gen_flag=1;
											}
										}
										if(col10[i])
										{
										   if(i>=1&&i<=2)
										   {  
											  flashcnt10[i]++;
											  if((flashcnt10[i]%2 == 0 && flashcnt10[i] < 10))
											  {
												   g.drawImage(blu_r[9],f_pt10[i][0]+bfp_x,f_pt10[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
											  }
											  if(flashcnt10[i] > 10)
											  {                   	
												 g.drawImage(blu_r[9],f_pt10[i][0]+bfp_x,f_pt10[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
											  }
										   }
										   if(i==3)
										   {  
											  flashcnt10[i]++;
											  if((flashcnt10[i]%2 == 0 && flashcnt10[i] < 10))
											  {
												   g.drawImage(blu_r[13],f_pt10[i][0]+bfp_x,f_pt10[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
											  }
											  if(flashcnt10[i] > 10)
											  {                   	
												 g.drawImage(blu_r[13],f_pt10[i][0]+bfp_x,f_pt10[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
											  }
										   }
										   if(i>=4&&i<=5)
										   {  
											  flashcnt10[i]++;
											  if((flashcnt10[i]%2 == 0 && flashcnt10[i] < 10))
											  {
												   g.drawImage(blu_r[5],f_pt10[i][0]+bfp_x,f_pt10[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
											  }
											  if(flashcnt10[i] > 10)
											  {                   	
												 g.drawImage(blu_r[5],f_pt10[i][0]+bfp_x,f_pt10[i][1]+bfp_y, Graphics.TOP| Graphics.LEFT);
											  }
										   }
										   if(l_cnt>=5)
											{
												success=2;
											}
											
										}
									}								
									
									 for(int i=1;i<=5;i++)
									    {
									    	if(!col10[i])
									    	{
										    	g.drawImage(blu_r[rot],ssp_x,ssp_y, Graphics.TOP| Graphics.LEFT); 
									    	}
									    }
						
								}
							}
							// After a docking the next diver enters from a random side: 0 from
							// above heading down, 1 from below heading up, 2 from the left heading
							// right, 3 from the right heading left. Each pair of rot and dir keeps
							// dir equal to (rot+1)/2.
							if(gen_flag==1)
							{
								// Math.abs of a remainder by 4 is always 0 to 3, so one branch
								// always runs.
								rnd_no=Math.abs(rnd.nextInt()%4);
								if(rnd_no==0)
								{
									rot=9;dir=5;sk_x=W/2;sk_y=-40;
								}else 
								if(rnd_no==1)
								{
									rot=1;dir=1;sk_x=W/2+20;sk_y=H;
								}else 
								if(rnd_no==2)
								{	
									rot=5;dir=3;sk_x=-30;sk_y=H/2-10;
								}
								else
								if(rnd_no==3)
								{
									 rot=13;dir=7;sk_x=W;sk_y=H/2-10;
								}
								// Cleared so only one diver spawns per docking.
								gen_flag=0;
								
							}
											
				
							// Each cloud moves 4 px per frame; past x 350 it jumps to an x between
							// -475 and -125 and a y between 0 and 319, but only before time-300,
							// after which it stays where it stopped.
							for(int i=0;i<2;i++)
							{
								if(cld_x[i]<=350)
								{
									cld_x[i]=cld_x[i]+4;
								}else
								if(cld_x[i]>250&&gc< time-300)	{				
								cld_x[i]=-Math.abs(rnd.nextInt()%176 +300 );
								cld_y[i]=Math.abs(rnd.nextInt()%280 +40);
								}
								g.drawImage(cloud,cld_x[i],cld_y[i], Graphics.TOP| Graphics.LEFT);
							}
							
							g.drawImage(altimeter,0,H-107,Graphics.TOP| Graphics.LEFT);
							
							// The light is green for most of the level, flickers red on every
							// third frame in the last 300 frames, and is red after time runs out.
							if(gc<time-300)
							{
							  g.drawImage(greenlight,79,340,Graphics.TOP| Graphics.LEFT);
							}else if(gc<time)
							{
							    if(gc%3==0 )
							    {
								g.drawImage(redlight,79,340,Graphics.TOP| Graphics.LEFT);
							    }
							    else
							    {                  	 
								g.drawImage(greenlight,79,340,Graphics.TOP| Graphics.LEFT); 
                                                           }
						        }
						        else
						        {
									
								g.drawImage(redlight,79,340,Graphics.TOP| Graphics.LEFT);
							}
													
							// The needle steps on even gc values, so during play it moves every
							// second frame and wraps after 40 steps.
							if(gc%2==0&&tm_flag==0)
							{	
								tm++;
							}
							if(tm>39)
							{
								tm=0;	
							}
							// The needle freezes once time has passed or the level is complete.
							if(gc>time ||l_complete==1)
							{
								tm_flag=1;
							}
						if(l_complete==0)
						{
							
							// Altimeter countdown, one step per play frame. altitude falls by 10 per
							// frame on levels 1–2 (over time=1800 frames) and by 7 on later levels
							// (over time=2500). The lowest possible reading is therefore
							// 20000-18000=2000 or 20000-17500=2500. A level's score is the reading
							// when it is completed: docking after 500 frames on level 1 leaves
							// 15000.
							if(gc<=time)
							{
								// Altitude is not lost during the camera tour, since both branches
								// need screen_pan 0.
								if(screen_pan==0&&level<=2)
								{
								altitude=altitude-10;
								}
								else
								if(screen_pan==0&&level>2)
								{
								altitude=altitude-7;
								}
							}
							
						}
							g.setFont(Font.getFont(Font.FACE_SYSTEM ,Font.STYLE_PLAIN,Font.SIZE_SMALL));
							g.setColor(0, 0, 0);
							// Printed every frame from the shared field, so after completion it
							// shows the value saved into scr.
							g.drawString(""+altitude, 39,293, Graphics.TOP| Graphics.HCENTER);	
							g.setClip(0, 0, W, H);
							// The needle runs from 43,305 to the tm_ndl point shifted by 15,126 on
							// screen; the translate is undone right after.
							g.translate(15, 15);
						   	g.setColor(255, 255, 255);
							
							g.drawLine(28,111+179,tm_ndl[tm][0],tm_ndl[tm][1]+111);
							g.translate(-15, -15);
							g.setColor(255, 0, 0);
							
							// Overlays for pause, the two turn buttons and imgque; the pressed
							// variants are drawn over the plain ones while enter1 or enter2 is
							// set.
							g.drawImage(imgpause,W-61,0,Graphics.TOP| Graphics.LEFT);
														
							g.drawImage(imgleft,W-130,H-85,Graphics.TOP| Graphics.HCENTER);
							if(enter1){	
							g.drawImage(imgleftsel,W-130,H-85,Graphics.TOP| Graphics.HCENTER);
							}
							g.drawImage(imgright,W-50,H-85,Graphics.TOP| Graphics.HCENTER);
							if(enter2){
							g.drawImage(imgrightsel,W-50,H-85,Graphics.TOP| Graphics.HCENTER);
							}
							
							g.drawImage(imgque,5,5,Graphics.TOP| Graphics.LEFT);
							
						// success is rechecked on every frame, so these screens, the unlock and
						// the save repeat until the player moves on.
						if(success==1)
						{
							level_unsuccess(g);
							// Running out of time still records the level as reached, so it stays
							// open on the list.
							if (RMS.varlevel<level)  
							{
								RMS.varlevel=level;
							}
							RMS.savelevel();
							try{
								midlet.cloud.stop();
							}catch(Exception e){System.out.println("Exception in Playing Intro Sound "+e);}
						} else if(success==2)
						{
							level_success(g);
							try{
								midlet.cloud.stop();
							}catch(Exception e){System.out.println("Exception in Playing Intro Sound "+e);}
						}
						
						// The score card is drawn last, covering the result screen once score_card
						// is set.
						if(score_card==1)
						score_card1(g);	
											 
			}
			else
			if(!pause && s_formation==1)
			{
				
				// Level list: the menu background is drawn, then the frame and buttons slide in
				// from the left each frame.
				if(selection==0){
					g.drawImage(midlet.intro.menu,0,0, Graphics.TOP| Graphics.LEFT);
					int imglevelyy=40;int dis=30;
					midlet.intro.imgframex=midlet.intro.imgframex+50;
					if(midlet.intro.imgframex>290){midlet.intro.imgframex=290;}
							g.drawImage(midlet.intro.menu,0,0, Graphics.TOP| Graphics.LEFT);
					
					// Slide-in at 30 px per frame: the button stops at x 20 and the level images
					// at 50.
					imglevelselbuttonx=imglevelselbuttonx+30;
						if(imglevelselbuttonx>20){imglevelselbuttonx=20;}
					imglevelx=imglevelx+30;
						if(imglevelx>50){imglevelx=50;}
								
										g.drawImage(midlet.intro.imgframe,midlet.intro.imgframex, 17, Graphics.TOP| Graphics.RIGHT);
										
										// The plain selection button is hidden during the blink so
										// only the flashing one shows.
										if(!pointer)g.drawImage(imglevelselbutton, imglevelselbuttonx,30, Graphics.TOP| Graphics.LEFT);
									if(pointer)
									{
										// blink the chosen level's button for a few frames before opening it
										pointercnt++;
										
										gc1++;
										// The chosen row blinks for nine frames (pointercnt 1 to
										// 9), drawn on frames where gc1 is a multiple of 3; on the
										// tenth frame the preview opens.
										if(pointercnt<10)
										{	
										for(int i=0;i<=10;i++)
										{
											
											// The button row for level i is at y 5+i*30, so level
											// 1's sits at 35, 5 px above its image.
											if(i==level&&(gc1%3)<1)
											{
												g.drawImage(imglevelselbutton, imglevelselbuttonx,5+(i*dis), Graphics.TOP| Graphics.LEFT);
											}
											
										}

										}
										else
										{
											if(l_complete==0)
											{
												// Inside this branch s_formation is already 1, so
												// with selection 0 the step sets selection to 1 and
												// the preview opens on the next paint.
												if(s_formation==0)
												{
													s_formation=1;
													System.out.println("KEYPRESS 4");
												}
												else
												if(s_formation==1)
												{
													if(selection==0)
													{
														selection=1;
														System.out.println("KEYPRESS 5");
													}else
													if(selection==1)
													{
														s_formation=0;
														System.out.println("KEYPRESS 6");
													}
												}
															
											}
											// The slide-in positions go back off-screen so the
											// list animates in again next time.
											pointer=false;pointercnt=0;
											midlet.intro.imgframex=-290;
											imglevelx=-300;imglevelselbuttonx=-400;
										}
									}
									
									// Level k's image sits at y 40+30(k-1), from 40 for level 1 to
									// 310 for level 10.
									g.drawImage(imglevel1, imglevelx, imglevelyy, Graphics.TOP| Graphics.LEFT);
									g.drawImage(imglevel2, imglevelx, imglevelyy+dis, Graphics.TOP| Graphics.LEFT);
									g.drawImage(imglevel3, imglevelx, imglevelyy+(dis*2), Graphics.TOP| Graphics.LEFT);
									g.drawImage(imglevel4, imglevelx, imglevelyy+(dis*3), Graphics.TOP| Graphics.LEFT);
									g.drawImage(imglevel5, imglevelx, imglevelyy+(dis*4), Graphics.TOP| Graphics.LEFT);
									g.drawImage(imglevel6, imglevelx, imglevelyy+(dis*5), Graphics.TOP| Graphics.LEFT);
									g.drawImage(imglevel7, imglevelx, imglevelyy+(dis*6), Graphics.TOP| Graphics.LEFT);
									g.drawImage(imglevel8, imglevelx, imglevelyy+(dis*7), Graphics.TOP| Graphics.LEFT);	
									g.drawImage(imglevel9, imglevelx, imglevelyy+(dis*8), Graphics.TOP| Graphics.LEFT);
									g.drawImage(imglevel10,imglevelx, imglevelyy+(dis*9), Graphics.TOP| Graphics.LEFT);
																	g.drawImage(imghome,W-65, H-65, Graphics.TOP | Graphics.LEFT);

									// Locks cover every row above RMS.varlevel: row i (level i+1)
									// for i from varlevel to 9, so with varlevel 3 levels 4 to 10
									// are locked.
									lockx=lockx+30;
										if(lockx>20){lockx=20;}
									for(int i=RMS.varlevel;i<10;i++){
										g.drawImage(lock,lockx, imglevelyy+(i*dis)-5, Graphics.TOP| Graphics.LEFT);
									}
														
				}else
				if(selection==1)
				{
					
					// Preview of the chosen level. The banner at x 10, y -5, W-20 wide and 45 tall
					// is three filled rects (grey, white inset 1, grey inset 3), which leaves a 2
					// px white border.
					int x1=10,y1=-5,h1=45,w1=W-20;
									
					// Levels 5 and 10 slide the background with their preview pan.
					if(level==5)
					{						
						g.drawImage(bg1,0+l_5_pan,0,Graphics.TOP| Graphics.LEFT);
					}
					else					
					if(level==10)
					{						
						g.drawImage(bg1,0,0+l_10_pan,Graphics.TOP| Graphics.LEFT);
					}
					else
					{
						g.drawImage(bg1,0,0,Graphics.TOP| Graphics.LEFT);
					}
										
					g.drawImage(cloud,0,280,Graphics.TOP| Graphics.LEFT);
					g.drawImage(cloud,W/2,40,Graphics.TOP| Graphics.LEFT);
					g.drawImage(cloud,30,H/2,Graphics.TOP| Graphics.LEFT);
					g.drawImage(cloud,30,H-70,Graphics.TOP| Graphics.LEFT);
							
						g.drawImage(cloud,191,18,Graphics.TOP| Graphics.LEFT);
						g.drawImage(cloud,167,64,Graphics.TOP| Graphics.LEFT);
						g.drawImage(cloud,214,112,Graphics.TOP| Graphics.LEFT);
						g.drawImage(cloud,148,273,Graphics.TOP| Graphics.LEFT);
						g.drawImage(cloud,123,326,Graphics.TOP| Graphics.LEFT);
						g.drawImage(cloud,180,248,Graphics.TOP| Graphics.LEFT);
						g.drawImage(cloud,W/2,H/2,Graphics.TOP| Graphics.LEFT);
						g.drawImage(cloud,105,216,Graphics.TOP| Graphics.LEFT);
				
								
					if(level==1)
					{		
						g.setColor(57,59,65);
						g.fillRect(x1, y1,w1,h1);
						g.setColor(255,255,255);
						g.fillRect(x1+1, y1+1,w1-2,h1-2);
						g.setColor(57,59,65);
						g.fillRect(x1+3, y1+3,w1-6,h1-6);	
						
						// Each preview draws the formation already filled with the sprites of the
						// required headings, placed within a translate that is undone before the
						// title.
						g.translate(200,60);
						g.drawImage(formation[1],50,70, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[12],90,76, Graphics.TOP| Graphics.LEFT);	
						g.translate(-200,-60);
						g.drawImage(imglevel1,W/2, 15, Graphics.TOP| Graphics.HCENTER);
					}
					else
					if(level==2)
					{
						g.setColor(57,59,65);
						g.fillRect(x1, y1,w1,h1);
						g.setColor(255,255,255);
						g.fillRect(x1+1, y1+1,w1-2,h1-2);
						g.setColor(57,59,65);
						g.fillRect(x1+3, y1+3,w1-6,h1-6);
						
						g.translate(200,60);
						g.drawImage(formation[2],55,105, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[12],78,74, Graphics.TOP| Graphics.LEFT);	
						g.drawImage(blu_r[7],59,53, Graphics.TOP| Graphics.LEFT);
						g.translate(-200,-60);
						g.drawImage(imglevel2, W/2, 15, Graphics.TOP| Graphics.HCENTER);	
					}else
					if(level==3)
					{
						
						g.setColor(57,59,65);
						g.fillRect(x1, y1-10,w1,h1);
						g.setColor(255,255,255);
						g.fillRect(x1+1, y1+1-10,w1-2,h1-2);
						g.setColor(57,59,65);
						g.fillRect(x1+3, y1+3-10,w1-6,h1-6);
						
						g.translate(200,60);
						g.drawImage(formation[3],33,60, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[10],122,15, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[12],177,61, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[14],186,139, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[16],125,195, Graphics.TOP| Graphics.LEFT);	
						g.drawImage(blu_r[2],53,207, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[4],-10,145, Graphics.TOP| Graphics.LEFT);	
						g.drawImage(blu_r[6],0,69, Graphics.TOP| Graphics.LEFT);	
						g.drawImage(blu_r[8],53,21, Graphics.TOP| Graphics.LEFT);
						g.translate(-200,-60);
						g.drawImage(imglevel3, W/2, 8, Graphics.TOP| Graphics.HCENTER);
					}
					else
					if(level==4)
					{
						g.setColor(57,59,65);
						g.fillRect(x1, y1,w1,h1);
						g.setColor(255,255,255);
						g.fillRect(x1+1, y1+1,w1-2,h1-2);
						g.setColor(57,59,65);
						g.fillRect(x1+3, y1+3,w1-6,h1-6);
						
						g.translate(200,60);
						g.drawImage(formation[4],30,72, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[12],37,47, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[12],121,135, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[6],49,142, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[6],112,52, Graphics.TOP| Graphics.LEFT);
						g.translate(-200,-60);
						g.drawImage(imglevel4, W/2, 15, Graphics.TOP| Graphics.HCENTER);	
					}
					else
					if(level==5)
					{
						// Ping-pong pan: l_5_pan falls 4 per frame to -172, then rises to 4, then
						// falls again, flipping pan_dir at each end. Traced: from -168 it goes to
						// -172, and the next frame sets pan_dir 1 and moves it to -168.
						if(l_5_pan>=-170&&pan_dir==0)
						{
							l_5_pan=l_5_pan-4;
						}else
						if(l_5_pan<-170)
						{
							pan_dir=1;
						}
						if(l_5_pan<=0&&pan_dir==1)
						{
							l_5_pan=l_5_pan+4;
						}else
						if(l_5_pan>0)
						{
							pan_dir=0;
						}
						
						g.setColor(57,59,65);
						g.fillRect(x1, y1,w1,h1);
						g.setColor(255,255,255);
						g.fillRect(x1+1, y1+1,w1-2,h1-2);
						g.setColor(57,59,65);
						g.fillRect(x1+3, y1+3,w1-6,h1-6);

						g.translate(150,100);
						g.drawImage(formation[5],34+l_5_pan,92, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[9],64+l_5_pan,44, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[9],136+l_5_pan,119, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[9],208+l_5_pan,48, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[9],279+l_5_pan,122, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[9],346+l_5_pan,46, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[1],63+l_5_pan,114, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[1],135+l_5_pan,47, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[1],207+l_5_pan,114, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[1],282+l_5_pan,47, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[1],347+l_5_pan,114, Graphics.TOP| Graphics.LEFT);
						g.translate(-150,-100);
						g.drawImage(imglevel5, W/2, 12, Graphics.TOP| Graphics.HCENTER);	
					}else
					if(level==6)
					{
						g.setColor(57,59,65);
						g.fillRect(x1, y1-8,w1,h1);
						g.setColor(255,255,255);
						g.fillRect(x1+1, y1+1-8,w1-2,h1-2);
						g.setColor(57,59,65);
						g.fillRect(x1+3, y1+3-8,w1-6,h1-6);

						g.translate(200,60);
						g.drawImage(formation[6],21,68, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[9],-20,15, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[9],-20+44,15, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[9],-20+44+41,15, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[9],-20+44+41+43,15, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[1],25,155, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[1],25+44,155, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[1],25+44+43,155, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[1],25+44+43+41,155, Graphics.TOP| Graphics.LEFT);
						g.translate(-200,-60);
						g.drawImage(imglevel6, W/2, 10, Graphics.TOP| Graphics.HCENTER);	
					}
					else
					if(level==7)
					{
						g.setColor(57,59,65);
						g.fillRect(x1, y1,w1,h1);
						g.setColor(255,255,255);
						g.fillRect(x1+1, y1+1,w1-2,h1-2);
						g.setColor(57,59,65);
						g.fillRect(x1+3, y1+3,w1-6,h1-6);

						g.translate(200,60);
						g.drawImage(formation[7],11,85, Graphics.TOP| Graphics.LEFT);	
						g.drawImage(blu_r[6],3,42, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[6],3+50,42-2, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[6],3+50+50,42, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[6],3+50+50+50,42-2, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[4],11,164, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[4],11+49,164+5, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[4],11+49+53,164, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[4],11+49+53+45,164+5, Graphics.TOP| Graphics.LEFT);
						g.translate(-200,-60);
						g.drawImage(imglevel7, W/2, 15, Graphics.TOP| Graphics.HCENTER);	
					}else
					if(level==8)
					{
						g.setColor(57,59,65);
						g.fillRect(x1, y1,w1,h1);
						g.setColor(255,255,255);
						g.fillRect(x1+1, y1+1,w1-2,h1-2);
						g.setColor(57,59,65);
						g.fillRect(x1+3, y1+3,w1-6,h1-6);
					
						g.translate(200,60);
						g.drawImage(formation[6],21,93, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[9],2,40, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[9],44,40, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[9],85,40, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[9],128,40, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[1],5,180, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[1],46,180, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[1],88,180, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[1],133,180, Graphics.TOP| Graphics.LEFT);
						g.translate(-200,-60);
						g.drawImage(imglevel8, W/2, 15, Graphics.TOP| Graphics.HCENTER);	
					}
					else
					if(level==9)
					{
						g.setColor(57,59,65);
						g.fillRect(x1, y1,w1,h1);
						g.setColor(255,255,255);
						g.fillRect(x1+1, y1+1,w1-2,h1-2);
						g.setColor(57,59,65);
						g.fillRect(x1+3, y1+3,w1-6,h1-6);

						g.translate(200,60);
						g.drawImage(formation[9],5,81, Graphics.TOP| Graphics.LEFT);	
						g.drawImage(blu_r[1],195-54, 178, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[1],110-53, 178, Graphics.TOP| Graphics.LEFT);	
						g.drawImage(blu_r[3],47-23, 164, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[7],20-6, 46, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[9],72-17, 32, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[9],156-17, 37, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[11],192-17, 56, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[15],194-17, 163, Graphics.TOP| Graphics.LEFT);
						g.translate(-200,-60);
						g.drawImage(imglevel9, W/2, 15, Graphics.TOP| Graphics.HCENTER);	
					}
					else
					if(level==10)
					{
						// Same ping-pong vertically for level 10, between -152 and 4.
						if(l_10_pan>=-150&&pan_dir1==0)
						{
							l_10_pan=l_10_pan-4;
						}else
						if(l_10_pan<-150)
						{
							pan_dir1=1;
						}
						if(l_10_pan<=0&&pan_dir1==1)
						{
							l_10_pan=l_10_pan+4;
						}else
						if(l_10_pan>0)
						{
							pan_dir1=0;
						}
						
						// Level 10's formation is drawn before the banner so the banner covers it
						// as it scrolls.
						g.translate(180,0);
						g.drawImage(formation[10],15,74+l_10_pan, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[9],152-15,64+l_10_pan, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[9],176-15,21+l_10_pan, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[13],155-15, 266+l_10_pan, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[5],26-15, 297+l_10_pan, Graphics.TOP| Graphics.LEFT);
						g.drawImage(blu_r[5],26-15, 246+l_10_pan, Graphics.TOP| Graphics.LEFT);
						g.translate(-180,0);
						
						g.setColor(57,59,65);
						g.fillRect(x1, y1-10,w1,h1);
						g.setColor(255,255,255);
						g.fillRect(x1+1, y1+1-10,w1-2,h1-2);
						g.setColor(57,59,65);
						g.fillRect(x1+3, y1+3-10,w1-6,h1-6);

						g.drawImage(imglevel10, W/2, 9, Graphics.TOP| Graphics.HCENTER);
					}
					
					g.setClip(0, 0, W, H);
				}
							
			}
			else
			if(!pause && s_formation==2)
			{
									
				// Intro screen; the local h shadows the field h here.
				int x1=135,h=30;
				{
					gmcnt++;
					midlet.intro.imgframex=midlet.intro.imgframex+50;
					if(midlet.intro.imgframex>290){midlet.intro.imgframex=290;}
							g.drawImage(midlet.intro.menu,0,0, Graphics.TOP| Graphics.LEFT);
							g.drawImage(midlet.intro.imgframe,midlet.intro.imgframex, 17, Graphics.TOP| Graphics.RIGHT);
							g.drawImage(imgskip,W-65, H-65, Graphics.TOP | Graphics.LEFT);
							 // The text only scrolls once the frame has finished sliding in to
							 // 290.
							 if(midlet.intro.imgframex==290)
							 {
							 	// pany falls 2 per frame and wraps from below -600 back to 50, so
							 	// the 14 lines, 30 px apart from y 270+pany, loop through the
							 	// clipped band from y 40 to 319.
							 	midlet.intro.pany=midlet.intro.pany-2;
							 	if(midlet.intro.pany<-600){midlet.intro.pany=50;}
							 	g.setClip( 0, 40, W, 280);
							 	for(int i=0;i<intro_text.length;i++)
								{
					                g.setFont(Font.getFont(Font.FACE_SYSTEM ,Font.STYLE_PLAIN,Font.SIZE_SMALL));
									g.setColor(255, 255, 255);
									g.drawString(intro_text[i],x1,270+(i*h)+midlet.intro.pany,Graphics.TOP| Graphics.HCENTER);
								}
							 	g.setClip( 0,0 ,W,H);
							 }
				}
			}
			else
			{
				// Reached while paused or for any other s_formation value: only the banner is
				// drawn over whatever the canvas already shows.
				g.setFont(Font.getFont(Font.FACE_SYSTEM ,Font.STYLE_PLAIN,Font.SIZE_SMALL));
				g.setColor(255,255,255);
				g.fillRoundRect(5,H/2-10,W-10,20,10,10);
				g.setColor(0, 0, 0);
				g.drawString("PAUSED", W/2,H/2-10,Graphics.TOP| Graphics.HCENTER);
			}
		}else{
			// Portrait: the whole actual canvas is cleared and the message centred on it.
			g.setColor(0,0,0);
			g.fillRect(0, 0, W1, H1);
			g.setColor(255, 255, 255);
			g.drawString("Portrait view is not supported.", W1/2, H1/2-30, Graphics.TOP | Graphics.HCENTER);
			g.drawString("Please switch back to", W1/2, H1/2, Graphics.TOP | Graphics.HCENTER);
			g.drawString("Landscape view", W1/2, H1/2+30, Graphics.TOP | Graphics.HCENTER);
		}
	}
	
	/**
	 * Returns true when a corner or the centre of the second box lies strictly inside the first,
	 * so points on an edge do not count. Example: first box at 100,50 sized 24x29 and second at
	 * 110,70 sized 24x24: the top-left corner is inside, so true; with the second at x 124 no test
	 * point is inside and the result is false.
	 */
	public boolean chkrect(Graphics g,int x1,int y1,int w1,int h1,int x2,int y2,int w2,int h2)
	{
	   boolean collision = false;
	   
	   if((x2 > x1 && x2 < x1+w1 && y2 > y1&& y2 < y1+h1))//top left
	   {
		   collision = true;
	   }
	   else if((x2+w2 > x1 && x2+w2 < x1+w1 && y2 > y1&& y2 < y1+h1))//top right
	   {
		   collision = true;
	   }
	   
	   else if((x2+w2 > x1 && x2+w2 < x1+w1 && y2+h2 > y1&& y2+h2 < y1+h1))//bottom right
	   {
		   collision = true;
	   }
	   
	   else if((x2 > x1 && x2 < x1+w1 && y2+h2 > y1&& y2+h2 < y1+h1))//bottom left
	   {
		   collision = true;
	   }
	   
	   
	   else if((x2+w2/2 > x1 && x2+w2/2 < x1+w1 && y2+h2/2 > y1&& y2+h2/2 < y1+h1))//center
	   {	   
		   collision = true;
	   }
	   return collision;		
	}
	
	/**
	 * Draws the scoreboard for the current level and the championship list, on every frame while
	 * score_card is 1.
	 */
	public void score_card1(Graphics g)
	{
		// The total is summed once per card over scr[0] to scr[level-1], so levels never completed
		// add 0. With 15000 and 12000 on level 2, score becomes 27000.
		if(tot_flag==0)
		{
			sum=0;
			for(int i=0;i<=level-1;i++)
			{
			sum=sum+scr[i];	
			}		
			score=sum;
			tot_flag=1;
		}
		
		g.setClip(0, 0, W, H);
		g.drawImage(imgscoreboard,0,0,Graphics.TOP| Graphics.LEFT);
		
		g.setFont(Font.getFont(Font.FACE_SYSTEM ,Font.STYLE_PLAIN,Font.SIZE_SMALL));
		g.setColor(255, 255, 255);		
		g.drawString("Level Scorecard", W/2,25, Graphics.TOP| Graphics.HCENTER);
		// The level's reading comes from scr[level-1], which level_success fills; after a timeout
		// it is 0 unless the level was completed on an earlier attempt.
		g.drawString("Altimeter Reading "+scr[level-1]+" ft", W/2,55, Graphics.TOP| Graphics.HCENTER);
		g.drawString(level_names[level], W/2,85, Graphics.TOP| Graphics.HCENTER);
		g.drawString("Championship Scorecard", W/2,115, Graphics.TOP| Graphics.HCENTER);		
		
		g.setClip(0,0,W,H);		
		// The two rules are drawn 40 px lower through a translate that is undone right after.
		g.translate(0, 40);
	    g.setColor(255, 255 ,255);
		g.drawLine(43+123, 12, W-36-30-100, 12);
		g.drawLine(19+123, 99, W-12-30-100, 99);
		g.translate(0, -40);		
		
			// Runs once per score card (rows_flag). first_row counts levels up to this one with a
			// zero score, not counting the current level. scrolly starts at -(first_row*35), so the
			// row at index first_row lands at the top of the list. Only rows whose y falls within
			// 80..185 are drawn, which is the grid's four 35 px rows. rows_below and rows_hidden
			// start equal at level-first_row-4. Scrolling moves rows_below within 0..rows_hidden in
			// 35 px steps, and the arrows show which way is still open.
			if(!rows_flag)
			{
				for(int i=0;i<level;i++)
				{
					if(scr[i]==0)
					{	
						first_row++;		
					}						
				}
				
				if(scr[level-1]==0)
				{
					first_row--;
				}
				
				scrolly=-(first_row*35);
				rows_flag=true;
				rows_below=rows_hidden=level-first_row-4;
			}
			// Everything up to the matching translate(0,-80) is drawn 80 px lower, so a row at y
			// 80 in these coordinates appears at 160 on screen.
			g.translate(0, 80);
			int h1=35;
			int list_y=80;
			for(int i=first_row;i<level;i++)
			{
				if(i*h1+list_y+scrolly<=185&&i*h1+list_y+scrolly>=80)
				{
					g.setFont(Font.getFont(Font.FACE_SYSTEM ,Font.STYLE_PLAIN,Font.SIZE_SMALL));
					g.setColor(255, 255, 255);	
					// Column x 40 holds the level name and x 393 the score with its unit.
					g.drawString(" "+form_text[i][0]+" "+form_text[i][1], 40, (i*h1)+list_y+scrolly,Graphics.TOP| Graphics.LEFT);
					g.drawString(" "+scr[i]+" "+form_text[i][2], 393, (i*h1)+list_y+scrolly,Graphics.TOP| Graphics.HCENTER);
				}
			}
			
			g.setFont(Font.getFont(Font.FACE_SYSTEM ,Font.STYLE_PLAIN,Font.SIZE_SMALL));
			g.setColor(255, 255, 255);
			// Drawn at y 240 in these coordinates, 320 on screen.
			g.drawString("Total  "+sum+" pts", W/2,H-120, Graphics.TOP| Graphics.HCENTER);
			
			g.setClip(0, 0, W, 720);
			
			// The arrows sit at y 40 and 250 here, 120 and 330 on screen.
			if(rows_below<rows_hidden)
			{
				g.drawImage(midlet.intro.arrup,W-50,40, Graphics.TOP| Graphics.HCENTER);
			}
			if(rows_below>0)
			{
				g.drawImage(midlet.intro.arrdown,W-50,250, Graphics.TOP| Graphics.HCENTER);
			}
			
			g.setColor(255, 255, 255);
			// From level 4 on the grid is always four rows; below that it has one row per level.
			// Vertical lines at x 5, 320 and 635 split it into two columns.
			if(level>=4)
			{				
				for(int i=0;i<5;i++)
				{
					g.drawLine(5, (list_y-5)+(i*h1),W-5, (list_y-5)+(i*h1));								
				}
				for(int i=0;i<3;i++)
				{
					g.drawLine(5+(i*(W/2-5)), list_y-5, 5+(i*(W/2-5)), (list_y-5)+(4*h1));							
				}
			}else if(level<4)
			{
				for(int i=0;i<level+1;i++)
				{												
					g.drawLine(5, (list_y-5)+(i*h1),W-5, (list_y-5)+(i*h1));
					
				}
				for(int i=0;i<3;i++)
				{													
					g.drawLine(5+(i*(W/2-5)), list_y-5, 5+(i*(W/2-5)), (list_y-5)+(level*h1));
				}
			}
			
			g.translate(0, -80);
		
	}
	
	/**
	 * success is 2 here. success 1 means the time ran out and leads to level_unsuccess. Runs every
	 * frame after completion, so scr keeps the frozen altitude value. Levels 3, 6 and 10 show a medal
	 * screen: bronze, silver and gold. Other levels go straight to the score card. l_complete=1
	 * stops gc and altitude, and makes fire or a tap start the next level.
	 */
	public void level_success(Graphics g)
	{
		// Written every frame, but the altitude is frozen once l_complete is 1, so the value
		// stays.
		scr[level-1]=altitude;
		if(level==3||level==6||level==10)
		{
			// The clip is widened for the scoreboard and frame, and set back to the screen before
			// returning.
			g.setClip(0, 0, W, H+640);
			g.drawImage(imgscoreboard,0,0,Graphics.TOP| Graphics.LEFT);
			g.setClip(0, 0, W, 1280);
			midlet.intro.imgframex=midlet.intro.imgframex+50;
			if(midlet.intro.imgframex>290){midlet.intro.imgframex=290;}
					g.drawImage(midlet.intro.imgframe,midlet.intro.imgframex, 17, Graphics.TOP| Graphics.RIGHT);
					g.drawImage(team,420, 20, Graphics.TOP| Graphics.LEFT);
					g.drawImage(popup,420, 210, Graphics.TOP| Graphics.LEFT);
					// The level's medal goes at 480,230 over the popup, and its text appears once
					// the frame has slid in.
					if(level==3)
					{
						g.drawImage(bronzmedal,480, 230, Graphics.TOP| Graphics.LEFT);
						int x1=135,y=80,h=30;
						{
							gmcnt++;
							 if(midlet.intro.imgframex==290)
							 {
								 	for(int i=0;i<level3_text.length;i++)
									{
					                g.setFont(Font.getFont(Font.FACE_SYSTEM ,Font.STYLE_PLAIN,Font.SIZE_SMALL));
									g.setColor(255, 255, 255);
									g.drawString(level3_text[i],x1,y+(i*h),Graphics.TOP| Graphics.HCENTER);
								}
							}
						}
						
						g.setClip(0, 0, W, H);
					}if(level==6)
					{
						g.drawImage(silvermedal,480, 230, Graphics.TOP| Graphics.LEFT);
						int x1=135,y=80,h=30;
						{
							gmcnt++;
							 if(midlet.intro.imgframex==290)
							 {
								 	for(int i=0;i<level6_text.length;i++)
									{
					                g.setFont(Font.getFont(Font.FACE_SYSTEM ,Font.STYLE_PLAIN,Font.SIZE_SMALL));
									g.setColor(255, 255, 255);
									g.drawString(level6_text[i],x1,y+(i*h)+scrolly,Graphics.TOP| Graphics.HCENTER);
							 }	}
						}
												
						g.setClip(0, 0, W, H);
					}else
					if(level==10)
					{
						g.drawImage(goldmedal,480, 230, Graphics.TOP| Graphics.LEFT);
						if(midlet.intro.imgframex==290)
						{
							g.drawString("Congratulation !",135,100, Graphics.TOP| Graphics.HCENTER);
							g.drawString("Your team is ",135,130, Graphics.TOP| Graphics.HCENTER);
							g.drawString("now the world ",135,160, Graphics.TOP| Graphics.HCENTER);
							g.drawString("Champions of the ",135,190, Graphics.TOP| Graphics.HCENTER);
							g.drawString("sky driving",135,230, Graphics.TOP| Graphics.HCENTER);
						}
					}
		}
		else
		{
			score_card1(g);
		}
		g.setClip(0, 0, W, H);
		l_complete=1;
	}
	/**
	 * Shown every frame after time runs out. The frame is drawn before its position moves, so it
	 * trails one 50 px step, and the message appears once it reaches 290.
	 */
	public void level_unsuccess(Graphics g)
	{
		g.setClip(0, 0, W, H);
		g.drawImage(midlet.intro.menu,0,0, Graphics.TOP| Graphics.LEFT);
		g.drawImage(midlet.intro.imgframe,midlet.intro.imgframex, 17, Graphics.TOP| Graphics.RIGHT);
		midlet.intro.imgframex=midlet.intro.imgframex+50;
		if(midlet.intro.imgframex>290){midlet.intro.imgframex=290;}
				 if(midlet.intro.imgframex==290)
				 {
						g.setFont(Font.getFont(Font.FACE_SYSTEM ,Font.STYLE_PLAIN,Font.SIZE_SMALL));
						g.setColor(255, 255, 255);
						g.drawString("Unfortunately the",135,100, Graphics.TOP| Graphics.HCENTER);
						g.drawString("Championship ends",135,130, Graphics.TOP| Graphics.HCENTER);
						g.drawString("for your team here",135,160, Graphics.TOP| Graphics.HCENTER);
						g.drawString("Better Luck",135,190, Graphics.TOP| Graphics.HCENTER);
						g.drawString("Next Time !",135,220, Graphics.TOP| Graphics.HCENTER);
				 }
				g.setClip(0, 0, W, H);
	}
	
	
	/**
	 * Prepares the current level for a new attempt and opens its preview (s_formation 1, selection
	 * left as it is). level, scr and the RMS state are kept, so the score card still sums earlier
	 * levels.
	 */
	public void Reset()
	{
		gc=1;
		bg_x=0;
		bg_y=0;
	     panrl=0;
		panud=0;		
		sk_x=W/2;
		// Starts the diver 280 px above the top, higher than the constructor's -80, so it takes
		// longer to fall into view.
		sk_y=-100-H/2;		
		sk_panrl=0;
		sk_panud=0;
		screen_pan=1;
		pan=2;
		lockx=-300;
		flashcnt=0;
		rot=9;dir=5;
		form_col=false;
		success=0;
		score_card=0;
		// With selection still 1 from the last start, the next paint shows the new level's
		// preview.
		s_formation=1;
		form_x=198;
		form_y=198;
		l_complete=0;
		l_cnt=0;
		fcnt=0;
		rnd_y=0;
		rnd_x=0;
		// The timer needle and the altitude start over with every attempt.
		tm=0;tm_flag=0;cnt=0;altitude=20000;
		// level 8's shift of formation 6 is undone, so each level starts from its own slots
		for(int i=1;i<=8&&inc_flag==1;i++)
		{
			f_col_pt6[i][0]=f_col_pt6[i][0]+(i<=4?-20:20);
			f_pt6[i][0]=f_pt6[i][0]+(i<=4?-20:20);
		}
		inc_flag=0;
		
		form_col=false;form_col21=false;form_col22=false; move_flag=false;flashcnt=0;flashcnt22=0;
		{
				// Formation 3 goes back to odd slots filled and even slots open.
				for(int i=0;i<=16;i++)
				{
					flashcnt3[i]=0;
				}
				col3[16]=col3[14]=col3[12]=col3[10]=col3[8]=col3[6]=col3[4]=col3[2]=false;
				col3[15]=col3[13]=col3[11]=col3[9]=col3[7]=col3[5]=col3[3]=col3[1]=col3[0]=true;
		}
		for(int i=1;i<=4;i++)
		{
			id4[i]=0;col4[i]=false;flashcnt4[i]=0;
		}
		for(int i=1;i<=10;i++)
		{
			id5[i]=0;col5[i]=false;flashcnt5[i]=0;
		}
		for(int i=1;i<=8;i++)
		{
			id6[i]=0;col6[i]=false;flashcnt6[i]=0;
			id7[i]=0;col7[i]=false;flashcnt7[i]=0;
			id9[i]=0;col9[i]=false;flashcnt9[i]=0;
		}
		for(int i=1;i<=5;i++)
		{
			id10[i]=0;col10[i]=false;flashcnt10[i]=0;
		}
		// Restores the 18 cloud offsets; the two drawn clouds in cld_x and cld_y keep their
		// positions.
		for(int i=0;i<18;i++)
		{
			cloud_x1[i]=start_cld_x[i];
			cloud_y1[i]=start_cld_y[i];
		}
		tot_flag=0;
		// Lets score_card1 recompute the total, first_row and scroll limits for the next card.
		rows_flag=false;first_row=0;scrolly=0;
		
	}
	
	
	/**
	 * Ends the game: reads the stored top five and shows the menu when score is at or below all of
	 * them, otherwise the top-score entry screen.
	 */
	public void End()
	{
		gameend=1;				
		RMS.readscore(RMS.names,RMS.scores);		
			// A score above even one stored entry goes to TopScore.
			if(score<=RMS.scores[0] && score<=RMS.scores[1] && score<=RMS.scores[2] && score<=RMS.scores[3] && score<=RMS.scores[4])
			{										
				midlet.intro.Menupage="menu";
				midlet.display.setCurrent(midlet.intro);
			}else
			{
				midlet.topscore=new TopScore(midlet);
				midlet.display.setCurrent(midlet.topscore);
			}
	}
	
	/**
	 * Any key release ends acceleration on the next play frame.
	 */
	public void keyReleased(int keyCode){
		move_flag=true;press=0;
	}
	
	/**
	 * The negative codes are handset keys: -1 up, -2 down, -3 left, -4 right, -5 select, -6 and -7
	 * soft keys. -4 and 6 set rotate=1, which raises rot; -3 and 4 set rotate=2. A turn is only
	 * taken while no other turn or acceleration is running and the camera pan is over.
	 */
	public void keyPressed(int keyCode) {
	switch (keyCode)
	{									 
		 	case -4:case KEY_NUM6:
			 	if(rotate==0&&speed==0&&screen_pan==0)
					{
						rotate=1;
					}
			  	break;
		 	case -3:case KEY_NUM4:
			 	if(rotate==0&&speed==0&&screen_pan==0)
			  		{
						rotate=2;
					}
			  	break;
		 	case -2:	case KEY_NUM8:
			 	press=2;
				// Up and down scroll the score card whenever rows_below allows, in any state. On the
				// level-select list they also move level and wrap, so only levels up to
				// RMS.varlevel can be reached.
				if(rows_below>0)
				{
					scrolly=scrolly-35;
					rows_below--;
				}
								if(selection==0)
								{
								level++;
								// Example with varlevel 3: down from level 3 goes to 1, and up
								// from level 1 goes to 3.
								if(level>RMS.varlevel){level=1;}
								}
			  	break;
		 	case -1:case KEY_NUM2:
			 	press=1;
				 if(rows_below<rows_hidden)
				 {
					scrolly=scrolly+35;
					rows_below++;
				 }
								if(selection==0)
								{
								level--;
								if(level<1){level=RMS.varlevel;}
								}
			  	break;
		 	case -5: case KEY_NUM5:
	 			// Fire works through a priority chain: leave the intro, end the game from the
	 			// score card, show the score card after a timeout, step between list, preview and
	 			// play, or after success go on to the next level.
	 			if(s_formation==2)
				{
					s_formation=1;
					System.out.println("DONE 11111111111");
				}else
				if(score_card==1)
				{
					End();		
					System.out.println("DONE 2222222222222");
				}else
				if(success==1)
				{
					score_card=1;
					System.out.println("DONE 333333333");
				}
				else
				if(l_complete==0)
				{
					// During play fire returns to the preview without Reset, and a second fire
					// resumes play with all state kept.
					if(s_formation==0)
					{
						s_formation=1;
						System.out.println("DONE 44444444");
					}
					else
					if(s_formation==1)
					{
						if(selection==0)
						{
							selection=1;
							System.out.println("DONE 555555555555");
						}else
						if(selection==1)
						{
							s_formation=0;
							System.out.println("DONE 66666666666");
						}
					}
								
				}
				else
				if(l_complete==1)
				{						
					// Below level 10 the next level is reset and previewed; after level 10 the
					// level is stored as reached and the final score card shows.
					if(level<10)
					{
						level++;
						Reset();
					}
					else
					{
						if(RMS.varlevel<level)
						{
							RMS.varlevel=level;
						}
						RMS.savelevel();
						score_card=1;
					}
				}
			  	break;
		 	// Toggles pause; paint skips the play branch while paused, so no play state changes.
		 	case -7:
			 	if(pause){
			 		    pause=false;
					}
			 	else
			 	{
			 		    pause=true;
			 	}
			  	break;
		 	// Leaves to the intro's submenu without changing game state.
		 	case -6:
			 	midlet.intro.mitem=0;
				midlet.intro.Menupage="submenu";
				midlet.display.setCurrent(midlet.intro);
			  	break;

		   }
	}
	
	public void showNotify()
	{
	}
	/**
	 * Stops the cloud sound when the canvas is hidden, if sound is on.
	 */
	public void hideNotify()
	{    
		if(sound)
		{
	         try{ 
		         midlet.cloud.stop();
		       }
		         catch(Exception e)
		           {System.out.println("exception caught"); 
		            }
		 }
	}
	
	
	/**
	 * A tap runs two passes. The first handles the score card, the timeout result, the intro skip
	 * button, the level list and the play and preview switch; the second handles the submenu
	 * button, the same result screens again and moving on after success. Then play taps turn the
	 * diver and taps in the right 100 px column scroll the score card.
	 */
	public void pointerPressed(int x, int y)
	{
		 if(score_card==1)
		  	{
								End();
								System.out.println("DONE 2222222222222");
			}
		else
	   if(success==1)
	   			{
									score_card=1;
									System.out.println("DONE 333333333");
				}
		 else
		if(!pause && s_formation==2)
		{
				 // The skip button covers the bottom-right 100x100 corner; pany is set to 320 for
				 // the next time the intro text scrolls.
				 if(x>W-100&&x<W&&y>H-100&&y<H)
				 {
					s_formation=1;
					midlet.intro.pany=320;
				 }			
		}
		else
	  if(selection==0)
	  {
		  
									for(int i=0;i<10;i++)
									{	
									// Rows are tested from the top with a growing lower bound, so
									// level k takes y below 20+30k in the left 250 px: a tap at y
									// 95 picks level 3.
									if(x>0&&x<250&&y>20&&y<50)
										{
											// level changes even on a locked row; only pointer,
											// and so the blink and the preview, waits until
											// RMS.varlevel reaches it.
											level=1;if(RMS.varlevel>=level){pointer=true;}
										}
										else
									 if(x>0&&x<250&&y>20&&y<80)
										{			
											level=2;if(RMS.varlevel>=level){pointer=true;}
										}
										else
									 if(x>0&&x<250&&y>20&&y<110)
										{			
											level=3;if(RMS.varlevel>=level){pointer=true;}
										}
										else
									 	if(x>0&&x<250&&y>20&&y<140)
										{			
											level=4;if(RMS.varlevel>=level){pointer=true;}
										}
										else
									 if(x>0&&x<250&&y>20&&y<170)
										{			
											level=5;if(RMS.varlevel>=level){pointer=true;}
										}
										else
									 if(x>0&&x<250&&y>20&&y<200)
										{			
											level=6;if(RMS.varlevel>=level){pointer=true;}
										}
										else
									 if(x>0&&x<250&&y>20&&y<230)
										{			
											level=7;if(RMS.varlevel>=level){pointer=true;}
										}
										else
									 if(x>0&&x<250&&y>20&&y<260)
										{			
											level=8;if(RMS.varlevel>=level){pointer=true;}
										}
										else
									 if(x>0&&x<250&&y>20&&y<290)
										{			
											level=9;if(RMS.varlevel>=level){pointer=true;}
										}
										else
									 if(x>0&&x<250&&y>20&&y<320)
										{			
											level=10;if(RMS.varlevel>=level){pointer=true;}
										}
										else
										if(x>W-100&&x<W&&y>H-100&&y<H)
										{
											// The home button at the bottom right returns to the
											// main menu.
											midlet.intro.mitem=0;
											midlet.intro.Menupage="menu";
											midlet.display.setCurrent(midlet.intro);
										}
									}
	  }else
						 if(l_complete==0)
					{		
								if(s_formation==0)
								{								
									// During play, a tap in the top-left 100x100 corner returns to
									// the preview.
									if(x>0&&x<100&&y>0&&y<100)
									{
										s_formation=1;
										System.out.println("DONE 44444444");
									}
								}
								else
								if(s_formation==1)
								{
									// In the preview any tap starts play.
									if(selection==0)
									{
										selection=1;
										System.out.println("DONE 555555555555");
									}else
									if(selection==1)
									{
										s_formation=0;
										System.out.println("DONE 66666666666");
									}

								}
								
					}
			
		// During play with selection 1, the top-right 150x100 area opens the submenu.
		if(selection==1&&s_formation!=1&&l_complete!=1)
			{
											if(x>W-150&&x<W&&y>0&&y<100)
											{
												midlet.intro.mitem=0;
												midlet.intro.Menupage="submenu";
												midlet.display.setCurrent(midlet.intro);
											}
			}else{
			 if(score_card==1)
			  		{
									// the first pass above has already ended the game on this tap
									if(gameend==0){End();}
									System.out.println("SAM 111111111");
					}
					else
				if(success==1)
			   		{
										score_card=1;
										System.out.println("SAM 222222222");
					}
					else
				if(l_complete==1)
				{						
					System.out.println("SAM 333333333");							
					// After success, a tap anywhere but the right 100 px column moves on, leaving
					// that column for score card scrolling; level 10 records the level and opens
					// the final score card.
					if(level>=10)
					{
						if(x>0&&x<W-100&&y>0&&y<H)
						{
							if(RMS.varlevel<level)
							{
								RMS.varlevel=level;
							}
							RMS.savelevel();
							score_card=1;
						}
					}else
					{
						if(x>0&&x<W-100&&y>0&&y<H)
						{
										level++;
										Reset();
						}
					}
				}
				
			}	
		
		if(!pause && s_formation==0)
				{
		 
				// The two turn buttons sit in the bottom 150 px: x W-200 to W-100 raises rot and
				// W-100 to W lowers it. The button is highlighted even when the turn is refused.
				if(x>W-200&&x<W-100&&y>H-150&&y<H)
				{					
						if(rotate==0&&speed==0&&screen_pan==0)
						{
							rotate=1;
						}enter1=true;
				}else
				if(x>W-100&&x<W&&y>H-150&&y<H)
				{
						if(rotate==0&&speed==0&&screen_pan==0)
						{
							rotate=2;
						}enter2=true;
			}
					
				}
				
				// The right 100 px column scrolls the score card on any tap: above y 250 scrolls
				// up, below scrolls down, within the rows_below limits.
				if(x>W-100&&x<W&&y>0&&y<250)
				{
					System.out.println("UP 111111111111111111");
					System.out.println(" "+y);
					if(rows_below<rows_hidden)
					{
					    scrolly=scrolly+35;
					    rows_below++;	
					}
				}
				else
				if(x>W-100&&x<W&&y>250&&y<H)
				{
					System.out.println("DOWN 111111111111111111");
					System.out.println(" "+y);
					if(rows_below>0)
					{
						scrolly=scrolly-35;
						rows_below--;
					}
				}
								
		
	}
	
		/**
		 * Release ends acceleration and clears both button highlights.
		 */
		public void pointerReleased(int x, int y)
		{
			move_flag=true;enter1=false;enter2=false;
		}

}
