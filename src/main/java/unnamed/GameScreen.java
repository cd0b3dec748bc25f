/*
 * Runs a vertically scrolling flying game: a chopper drifts left unless the screen is held, while
 * mountains, volcanoes, dragons, stones and a fire ball move up toward it. showNotify starts a
 * thread that calls update and then render, sleeping 33 ms between frames, until the screen is
 * paused, the game ends or a newer thread replaces it. A collision sets crashed, and checkEnd ends
 * the game 15 frames later. stage rises each time dragonB or stoneC wraps and picks the phase:
 * dragons and volcanoes below 4 and above 7, stones from 4 to 7. render draws the score against a
 * target read from the record store, and the end panel once the game is over.
 */
package unnamed;

import com.gallavex.GallaVex;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class GameScreen extends GameCanvas implements Runnable {	 
	
    public int spareInt = 0;
    public int colorWhite = 0xffffff;
    public int resultTextColor = 0xfd0505;
    public int scoreTextColor = 0x27d0d6;
    /**
     * targetReached becomes true on the frame where score equals targetScore and stays true.
     * targetFrames then counts frames so the new-record banner shows for frames 1 to 15.
     */
    boolean targetReached;
    int targetFrames = 0;
    int targetScore;
    
    Sprite endBackground;
    Sprite loseText;
    Sprite winText;
    Sprite backToMenuButton;
    Sprite scoreLabel;
    
    /**
     * Set by checkEnd once crashFrames reaches 15. It stops the loop and makes render draw the end
     * panel instead of the HUD.
     */
    private boolean gameOver = false;
    private boolean crashed = false;
    
    private Sprite[] backButtons = new Sprite[1];
    
    Image scoreStrip;
    
    /**
     * Counts update calls after the first collision: at 1 the crash sound is restarted, and at 15
     * the game ends.
     */
    private int crashFrames = 0;
    
    private Image skyImage = null;
    int skyX;
    int skyY;
    
    private Sprite upMountainA;
    private Sprite upMountainB;
    private Sprite lowerMountainA;
    private Sprite lowerMountainB;
    private Sprite newRecordBanner;
    private Sprite scoreBar;
    
    /**
     * The two upper mountains start 1200 apart. Each one wraps from -1200 to 1200, so when A
     * wraps, B is at 0 and the 1200 gap is kept.
     */
    int upMountainAX = 190;
    int upMountainAY = 0;
    int upMountainBX = 190;
    int upMountainBY = 1200;
    
    int lowerMountainAX;
    int lowerMountainAY;
    int lowerMountainBX;
    /**
     * Lower mountain A starts at y 0 by default and B at 1200, giving the same paired loop as the
     * upper ones.
     */
    int lowerMountainBY = 1200;
    
    int chopperX;
    private Sprite chopper;
    private Sprite crashStarA;
    private Sprite crashStarB;
    private Sprite crashStarC;
    private Sprite crashStarD;
    boolean crashing;
    private int chopperStartX = 150;
    private int chopperStartY = 100;
    /**
     * True while the screen is pressed. Otherwise the chopper moves 5 px left each frame.
     */
    private boolean movingRight = false;
    int animFrame;
    
    
    
    private Sprite volcanoA;
    private Sprite volcanoB;
    private Sprite dragonA;
    private Sprite dragonB;
    private Sprite dragonAltA;
    private Sprite dragonAltB;
    private Sprite fireBall;
    
    
    
    /**
     * All obstacles start below the screen and scroll upward, so each one is first seen after a
     * delay set by its starting y.
     */
    int volcanoAY = 820;
    int volcanoBY = 2020;
    int dragonAY = 800;
    int dragonBY = 1000;
    int fireBallY = 1200;
    
    int dragonAX;
    int dragonBX;
    int fireBallX;
    int dragonIndex;
    /**
     * stage counts wraps of dragonB during the dragon phase and wraps of stoneC during the stone
     * phase. Four wraps move it from 0 to 4, and four more move it to 8.
     */
    int stage ;
    /**
     * Starts at 0 and is set after the phase updates in update. On the very first frame
     * updateDragons therefore moves nothing, and from stage 4 to 7 it keeps the 8 it last got.
     */
    int scrollSpeed ;
    
    private Sprite stoneA;
    private Sprite stoneB;
    private Sprite rock ;
    private Sprite stoneC;
    int stoneAY = 800;
    int stoneBY = 1000;
    int rockY = 1200;
    int stoneCY = 1400;
    
    int stoneAX;
    int stoneBX;
    int rockX;
    int stoneCX;
    
    Random random ;
   
    private int score = 0;
    /**
     * A pool of seven explosion sprites that spawnExplosion reuses. If all seven are showing, a
     * new hit adds none.
     */
    private Sprite[] explosions = new Sprite[7];
    private GallaVex game;
    private Display display;
    private boolean paused;
    /**
     * The loop sleeps this many milliseconds after each frame, so frames run at most about 30 per
     * second.
     */
    private long frameDelay;
    Thread gameThread;
    public RecordStoreManager levelData;
    
    public GameScreen(Display display, GallaVex ChopperPlay) {
        super(true);
        this.display = display;
        this.game = ChopperPlay;
        
        setFullScreenMode(true);
        frameDelay = 33;
        
        random  = new Random(); 
        
        levelData = new RecordStoreManager();
        // The target score is the posX of the record that levelData.readRecord(2) returns.
        targetScore=levelData.readRecord(2).posX;
        
        // Random x positions: dragonA in 70..169, dragonB in 70..149, and the fire ball and stones
        // in 70..189.
        dragonAX = random.nextInt(100)+70;
        dragonBX = random.nextInt(80)+70;
        fireBallX= random.nextInt(120)+70;
        stoneAX= random.nextInt(120)+70;
        stoneBX= random.nextInt(120)+70;
        rockX= random.nextInt(120)+70;
        stoneCX= random.nextInt(120)+70;
        
       
        
        // If an image fails to load, the IOException is printed and every sprite after it stays
        // null.
        try {
            skyImage = Image.createImage("/image/sky_bg.png");
            upMountainA = new Sprite(Image.createImage("/image/up_mountain2.png"));
            upMountainA.setPosition(upMountainAX, upMountainAY);
            upMountainB = new Sprite(Image.createImage("/image/up_mountain2.png"));
            upMountainB.setPosition(upMountainBX, upMountainBY);
            lowerMountainA = new Sprite(Image.createImage("/image/lover_mountain2.png"));
            lowerMountainA.setPosition(lowerMountainAX, lowerMountainAY);
            lowerMountainB = new Sprite(Image.createImage("/image/lover_mountain2.png"));
            lowerMountainB.setPosition(lowerMountainBX,lowerMountainBY);
            newRecordBanner = new Sprite(Image.createImage("/image/new record5.png"));
            newRecordBanner.setPosition(140, 160);
            scoreBar = game.createScaledSprite(Image.createImage("/image/score bg6.png"), 100, 20);
            scoreBar.setPosition(0, 0);
             
            // The chopper strip has 40x72 frames, and animateChopper switches between frames 0 and
            // 1.
            chopper = new Sprite(Image.createImage("/image/sprite5.png"), 40, 72);
            chopper.setPosition(chopperStartX, chopperStartY);
            
            volcanoA = new Sprite(Image.createImage("/image/volcano_sprite2.png"), 86, 94);
            volcanoA.setPosition(10, volcanoAY);
            volcanoB = new Sprite(Image.createImage("/image/volcano_sprite2.png"), 86, 94);
            volcanoB.setPosition(10, volcanoBY);
            dragonA = new Sprite(Image.createImage("/image/dragon_sprite.png"), 56, 59);
            dragonA.setPosition(dragonAX, dragonAY);
            dragonB = new Sprite(Image.createImage("/image/dragon_sprite6.png"), 41, 46);
            dragonB.setPosition(dragonBX, dragonBY);
            dragonAltA = new Sprite(Image.createImage("/image/dragon_sprite3.png"), 41, 46);
            // The two spare dragons get no position here. updateDragons places whichever one it
            // swaps into dragonB on the same frame.
            dragonAltB = new Sprite(Image.createImage("/image/dragon_sprite6.png"), 41, 46);
            fireBall = new Sprite(Image.createImage("/image/fier ball2.png"), 32, 32);
            // The fire ball stays hidden until updateFireBall first runs at stage 8 or later.
            // Until then collidesWith cannot report a hit with it, because hidden sprites never
            // collide.
            fireBall.setVisible(false);
            stoneA = new Sprite(Image.createImage("/image/stone_sprite.png"), 20, 21);
            stoneA.setPosition(stoneAX,stoneAY);
            stoneB = new Sprite(Image.createImage("/image/stone sprite.png"), 49, 46);
            stoneB.setPosition(stoneBX,stoneBY);
            rock = new Sprite(Image.createImage("/image/rock.png"), 38, 40);
            rock.setPosition(rockX,rockY);
            stoneC = new Sprite(Image.createImage("/image/stone sprite.png"), 49, 46);
            stoneC.setPosition(stoneCX,stoneCY);
            
            // Each explosion uses 55x50 frames and starts hidden. updateExplosions plays frames 0
            // to 7 and then hides it again.
            for (int i=0; i<7; i++) {
                explosions[i] = new Sprite(Image.createImage("/image/13.png"), 55, 50);
                explosions[i].setVisible(false);
            }
            crashStarA = new Sprite(Image.createImage("/image/1.png"));
            crashStarA.setVisible(false);
            crashStarB = new Sprite(Image.createImage("/image/2.png"));
            crashStarB.setVisible(false);
            crashStarC = new Sprite(Image.createImage("/image/3.png"));
            crashStarC.setVisible(false);
            crashStarD = new Sprite(Image.createImage("/image/4.png"));
            crashStarD.setVisible(false);
            
            endBackground  = new Sprite(Image.createImage("/image/end screen bace.png"));
            endBackground.setPosition(50, 50);
            // The win and lose strips share one spot, 100 px right and 90 px down from the end
            // background, and only one of them is painted.
            loseText = new Sprite(Image.createImage("/image/you lost.png"), 14, 80);
            loseText.setPosition(endBackground.getX() + 100, endBackground.getY()+90);
            winText = new Sprite(Image.createImage("/image/you win.png"), 14, 80);
            winText.setPosition(endBackground.getX() + 100, endBackground.getY()+90);
            
            backToMenuButton = new Sprite(Image.createImage("/image/back to menu.png"));
            backToMenuButton.setPosition(endBackground.getX()+20, endBackground.getY()+90);
            
            scoreLabel = new Sprite(Image.createImage("/image/current score.png"));
            scoreLabel.setPosition(endBackground.getX()+60, endBackground.getY()+25);
            
            
            // The strip is scaled to the whole canvas but drawn into a 70x20 panel, so only its
            // top-left 70x20 area shows behind the final score.
            scoreStrip = game.createScaledImage(Image.createImage("/image/current score strip.png"), this.getWidth(), this.getHeight());
            backButtons[0] = new Sprite(Image.createImage("/image/back.png"));
	    backButtons[0].setPosition(210, this.getHeight() - 30);
           
          }catch (IOException e1) {
                e1.printStackTrace();
            }
     }
    /**
     * Each show starts a fresh loop thread, and a loop from an earlier show ends at its next check.
     * The crash sound and the music only play while the game is not over.
     */
    protected void showNotify() {
        paused = false;
        gameThread = new Thread(this);
        gameThread.start();
        if(!gameOver) {
        game.playSound(1);
        }
    }
    
    /**
     * Setting paused makes run exit at its next loop check, and both sounds (1 and 2) are stopped.
     */
    protected void hideNotify() {
        paused = true;
        game.stopSound(1);
        game.stopSound(2);
    }
    
    public void show() {
        display.setCurrent(this);
    }
    public void run() {        
        Graphics g = getGraphics();
        // The thread check ends a loop left over from an earlier show once showNotify has stored a
        // newer thread. An interrupted sleep is printed and the loop carries on.
        while (!paused && !gameOver && gameThread == Thread.currentThread()) {
            update();
            render(g);
            try { Thread.sleep(frameDelay); }
            catch (InterruptedException ie) {
            	System.out.println("GameScreen.run()" + ie);
            }
        }
    }
    /**
     * The order matters. Movement comes first, then collisions, then checkEnd, so a mountain hit
     * is counted on the same frame. Dragon and stone hits are found after checkEnd and counted on
     * the next frame.
     */
    private void update() {
    	advanceAnimations();
        scrollMountains();
        moveChopperRight();
        moveChopperLeft();
        checkMountainHit();
        checkEnd();
        updateExplosions();
        // Stages 0 to 3 and 8 and up use volcanoes and dragons. Stages 4 to 7 use stones only, so
        // while one group moves the other stays frozen where it was.
        if(stage<4||stage>7) {
        updateVolcanoes();
        updateDragons();
        checkDragonHit();
        }
       // For example, when dragonB wraps and stage goes from 3 to 4, scrollSpeed stays 8 and the
       // stones start moving on the next frame.
       if(stage<4) {
          scrollSpeed = 8;
      }
        if (stage>7) {
           scrollSpeed = 10;
       }
        if (stage>7) {
       updateFireBall();
        }
       
       if(stage>=4&&stage<=7) {
       updateStones();
       checkStoneHit();
      }
    
      animateChopper();
      if(crashing) {
         showCrashEffect();
      }
    }
    
    /**
     * In this phase the fire ball rises 10 px per frame. Once y reaches -200 it respawns at y 800
     * with a new x in 70..189.
     */
    private void updateFireBall() {
       fireBall.setVisible(true);
       fireBallY -= scrollSpeed;
       if(fireBallY<=-200) {
          fireBallX= random.nextInt(120)+70; 
          fireBallY= 800;
       }
      fireBall.setPosition(fireBallX, fireBallY); 
    }
    
    /**
     * Hides the chopper, which also stops any later collision from being reported, and places the
     * four stars around a point 5 px left of it. With the chopper at (150,100), the stars go to
     * (165,40), (135,80), (115,120) and (185,160). The hidden chopper keeps drifting left, so the
     * stars follow it each frame.
     */
    private void showCrashEffect() {
      for(int i=0; i<18;i++) {
         movingRight = false;
         chopper.setVisible(false);
         chopperX = chopper.getX();
         chopperX = chopperX-5;
         crashStarA.setPosition(chopperX + 20,chopper.getY()- 60); 
         crashStarB.setPosition(chopperX-10,chopper.getY()-20); 
         crashStarC.setPosition(chopperX-30,chopper.getY()+20); 
         crashStarD.setPosition(chopperX+40, chopper.getY()+60);  
         crashStarA.setVisible(true);
         crashStarB.setVisible(true);
         crashStarC.setVisible(true);
         crashStarD.setVisible(true);
      }
    }
    /**
     * animFrame cycles 1, 2, 3, 4, 0. Values 0 and 1 show frame 0, and 2 to 4 show frame 1 (at 2
     * the second test wins), so frame 1 is shown 3 frames out of every 5.
     */
    private void animateChopper() {
      animFrame ++;
      if(animFrame==5) {
          animFrame = 0;
      }
      if(animFrame>=0&&animFrame<=2) {
         chopper.setFrame(0); 
      }
      if(animFrame>=2&&animFrame<=5) {
          chopper.setFrame(1); 
       }
    }
     
    private void checkDragonHit() {
        // Pixel-level tests. An explosion spawns once per hit, because showCrashEffect hides the
        // chopper later in the same update.
        if(chopper.collidesWith(dragonA,true)||chopper.collidesWith(volcanoA,true)||chopper.collidesWith(volcanoB,true)||chopper.collidesWith(dragonB,true)||chopper.collidesWith(fireBall, true)) {
            spawnExplosion(chopper);
            crashed = true;
            crashing = true;
        }
    }
    
     private void checkStoneHit() {
        if(chopper.collidesWith(stoneA,true)||chopper.collidesWith(stoneB,true)||chopper.collidesWith(rock,true)||chopper.collidesWith(stoneC,true)) {
            spawnExplosion(chopper);
            crashed = true;
            crashing = true;
        }
    }
    /**
     * Both dragons rise by scrollSpeed and respawn at y 800 once they reach -200. dragonB starts
     * at 1000 and moves 8 per frame, so it first wraps after about 150 frames.
     */
    private void updateDragons() {
       dragonAY= dragonAY-scrollSpeed;
       dragonBY= dragonBY-scrollSpeed; 
       
       if(dragonAY<=-200) {
         dragonAY= 800;
         dragonAX = random.nextInt(100)+70;
       }
       if(dragonBY<=-200) {
           // Only dragonB's wrap advances the stage.
           stage++;
           dragonIndex++;            
           // dragonIndex 1 and 3 swap in dragonAltA, and 2 swaps in dragonAltB. At 4 nothing is
           // swapped and the index drops to 0, so the next wrap gives 1 again.
           if(dragonIndex==1||dragonIndex==3) {
              dragonB = dragonAltA;
           }
           if(dragonIndex==2||dragonIndex==0) {
              dragonB = dragonAltB;
           }
           if(dragonIndex==4) {
              dragonIndex=0; 
           }
           dragonBY=800;
           dragonBX = random.nextInt(100)+70;
         }
       dragonA.setPosition(dragonAX,dragonAY); 
       dragonB.setPosition(dragonBX,dragonBY);
    }
    
    /**
     * Stones rise a fixed 8 px per frame whatever scrollSpeed is, and each one respawns at y 800
     * with x in 70..169 after reaching -200.
     */
    private void updateStones() {
       stoneAY= stoneAY-8;
       stoneBY= stoneBY-8; 
       rockY = rockY-8;
       stoneCY= stoneCY-8; 
       
       // In the last stone stage stoneA is hidden while it is low on the screen, and nothing in
       // this class makes it visible again.
       if(stage == 7&&stoneA.getY()>= 500) {
          stoneA.setVisible(false); 
       }
       
       if(stoneAY<=-200) {
         stoneAY= 800;
         stoneAX= random.nextInt(100)+70;
       }
       if(stoneBY<=-200) {
         stoneBY= 800;
         stoneBX = random.nextInt(100)+70;
       }
       if(rockY<=-200) {
         rockY = 800;
         rockX = random.nextInt(100)+70;
       }
       if(stoneCY<=-200) {
         // Each stoneC wrap raises stage, and at 8 the dragon phase returns.
         stage++;
         stoneCY = 800;
         stoneCX = random.nextInt(100)+70;
       }
       stoneA.setPosition(stoneAX,stoneAY); 
       stoneB.setPosition(stoneBX,stoneBY); 
       rock.setPosition(rockX,rockY); 
       stoneC.setPosition(stoneCX,stoneCY); 
    }
    
    private void advanceAnimations() {
        // Score goes up by one each frame, so it counts frames survived, and saveBestScore gets
        // every new value.
        score++;
        game.saveBestScore(score);
        volcanoA.nextFrame();
        volcanoB.nextFrame();
        dragonA.nextFrame();
        dragonB.nextFrame();
        stoneA.nextFrame();
        stoneB.nextFrame();
        rock.nextFrame();
        stoneC.nextFrame();
        fireBall.nextFrame();
    }
    
    private void updateExplosions() {
        for (int i=0; i<7; i++) {
            if (explosions[i].isVisible()) {
                // Frames 0 to 6 step forward. A sprite already on frame 7 is hidden instead, so
                // each explosion shows eight frames.
                if (explosions[i].getFrame() < 7)
                    explosions[i].nextFrame();
                else
                    explosions[i].setVisible(false);
            }
        }        
    }
    
    private void checkEnd() {
        if (crashed) {
           crashFrames++;
           // Stopping before playing restarts the crash sound from the start on the first crash
           // frame only.
           if (crashFrames == 1) {
              game.stopSound(2);
              game.playSound(2);
            }
           if (crashFrames >= 15)
              gameOver = true;
        }
        // Checked on every frame after the end. Pausing lets run leave its loop once this frame
        // has been rendered.
        if (gameOver) {
            paused = true;
            game.stopSound(1);
            game.stopSound(2);
        }
    }
    
    private void checkMountainHit() {
        if (chopper.collidesWith(upMountainA,true)||chopper.collidesWith(upMountainB,true)||chopper.collidesWith(lowerMountainA,true)||chopper.collidesWith(lowerMountainB,true)
        ) {
            spawnExplosion(chopper);
            crashed = true;
            crashing = true;
        }
    }
    
    
    /**
     * Every caller passes the chopper, and the position is taken from chopper directly. The first
     * hidden slot is used and the loop breaks, so one call shows at most one explosion.
     */
    private void spawnExplosion(Sprite posSprite) {
        for (int i=0; i<7; i++) {
            if (!explosions[i].isVisible()) {
                explosions[i].setFrame(0);
                explosions[i].setPosition(chopper.getX(),
                        chopper.getY());
                explosions[i].setVisible(true);
                break;
            }
        }
    }
    /**
     * Only one of the two move methods acts on a given frame, shifting the chopper 5 px to the
     * right or the left.
     */
    private void moveChopperRight() {
    	if (movingRight) {
            chopper.move(5, 0);
        }
    }
    
    private void moveChopperLeft() {
        if (!movingRight) {
            chopper.move(-5, 0);
        }
    }
            
    public void scrollMountains() {
               // skyY goes back to 0 when it equals minus the canvas height.
               skyY=skyY-5;
               if(skyY==-this.getHeight()) {
                  skyY=0; 
                }
               upMountainAY = upMountainAY - 5;
               upMountainBY = upMountainBY - 5;
               upMountainA.setPosition(upMountainAX,upMountainAY);
               upMountainB.setPosition(upMountainBX,upMountainBY);
               // The equality test works because both mountains start at multiples of 5 and step
               // by 5. Mountain A at 0 reaches -1200 after 240 frames. Each upper wrap also sends
               // its volcano back to y 2020.
               if(upMountainAY==-1200) {
                 upMountainAY = 1200;
                 volcanoAY = 2020;
               }
               if(upMountainBY==-1200) {
                 upMountainBY=1200;
                 volcanoBY = 2020;
              }
               
               lowerMountainAY = lowerMountainAY - 5;
               lowerMountainBY = lowerMountainBY - 5;
               lowerMountainA.setPosition(lowerMountainAX,lowerMountainAY);
               lowerMountainB.setPosition(lowerMountainBX, lowerMountainBY);
               if(lowerMountainAY==-1200) {
                 lowerMountainAY = 1200;
               }
               if(lowerMountainBY==-1200) {
                 lowerMountainBY=1200;
              }
           }
    
    /**
     * The volcanoes rise 5 px per frame like the mountains, at a fixed x of 10, but only during
     * the dragon phases.
     */
    private void updateVolcanoes() {
       volcanoAY = volcanoAY -5;
       volcanoBY = volcanoBY-5;
       volcanoA.setPosition(10, volcanoAY);
       volcanoB.setPosition(10,volcanoBY);
    }
    
    protected void pointerPressed(int x, int y) {
        // A press anywhere on the screen steers right until it is released.
        movingRight = true;
    }
    
    protected void pointerReleased(int x, int y) {
        movingRight = false;
        // On the end screen, the back-to-menu hit box is 30 px wide and 80 px tall from the
        // sprite's top-left corner. The loop has already stopped by then.
        if(gameOver&&x>=backToMenuButton.getX()&&x<=backToMenuButton.getX()+30&&y>=backToMenuButton.getY()&&y<=backToMenuButton.getY()+80) {
           paused = true;
           game.resetScreens();
           game.showMenu();
          }
        // In play, the back sprite's 50x50 box pauses the loop, stops both sounds and returns to
        // the menu.
        if(x>=backButtons[0].getX()&&x<=backButtons[0].getX()+50&&y>=backButtons[0].getY()&&y<=backButtons[0].getY()+ 50&&!gameOver) {
           paused = true;
           game.stopSound(1);
           game.stopSound(2);
           game.resetScreens();
           game.showMenu();
        }
      } 
      /**
       * Layers are drawn back to front: sky, volcanoes, mountains, the back button, dragons, fire
       * ball, stones, chopper and stars, then the HUD, explosions, banner and end panel.
       */
      private void render(Graphics g) {
       
       g.drawImage(skyImage, skyX, 0,Graphics.TOP|Graphics.LEFT);
	   volcanoA.paint(g); 
	   volcanoB.paint(g);   
       upMountainA.paint(g);
       upMountainB.paint(g);
       lowerMountainA.paint(g);
       lowerMountainB.paint(g);
      
       if(!gameOver) {
          for(int i=0; i<1;i++) {
	        	backButtons[i].paint(g); 
          } 
        }
       
       dragonA.paint(g); 
       dragonB.paint(g);
       fireBall.paint(g);
       
       stoneA.paint(g); 
       stoneB.paint(g);
       rock.paint(g);
       stoneC.paint(g);
       
           chopper.paint(g);
           crashStarA.paint(g); 
           crashStarB.paint(g);
           crashStarC.paint(g);
           crashStarD.paint(g);
       
        
         if(!gameOver) {
            // The HUD is drawn into a 100x20 image and drawn with TRANS_ROT90, so it
            // appears 20 wide by 100 tall at x 220.
            Image scorePanel = Image.createImage(100,20);
            Graphics p = scorePanel.getGraphics();
	        scoreBar.paint(p);
	        p.setColor(scoreTextColor);
	        p.drawString(score+"/"+targetScore,  10, 0, Graphics.LEFT|Graphics.TOP);
	        g.drawRegion(scorePanel, 0, 0, 100, 20,Sprite.TRANS_ROT90, 220,
	         -1, 0);
            }
	        
            for(int i=0; i<7;i++) {
               explosions[i].paint(g); 
           }
            // Only exact equality sets the flag. Score rises by one each frame, so it is set on
            // the one frame where score equals the target, and the banner then shows for the next
            // 15 frames.
            if(score==targetScore) {
               targetReached =true; 
            }	
        if(targetReached)
          {
             targetFrames++; 
          }
        if(targetFrames>=1&&targetFrames<=15) {
        	newRecordBanner.paint(g);
	        }
        // Run renders this panel on the frame that sets gameOver and then exits. The end screen
        // therefore stays as this one frame, and the win or lose strip advances only once.
        if(gameOver) {
           endBackground.paint(g);
           backToMenuButton.paint(g);
           scoreLabel.paint(g);
           
           Image scorePanel = Image.createImage(70,20);
           Graphics p = scorePanel.getGraphics();
   	       p.drawImage(scoreStrip, 0, 0, 0);
	       p.setColor(resultTextColor);
   	       p.drawString((score+""),  0, 0, Graphics.LEFT|Graphics.TOP);
   	       // A score above the target shows the win strip and a score below it shows the lose
   	       // strip. An equal score shows neither.
   	       if(score>targetScore) {
              winText.paint(g);
              winText.nextFrame();
            }
            if(score<targetScore) {
               loseText.paint(g);
               loseText.nextFrame();
            }
	       // The 70x20 result panel is also rotated by TRANS_ROT90 and anchored by its right edge
	       // and vertical centre.
	       g.drawRegion(scorePanel, 0, 0, 70, 20,Sprite.TRANS_ROT90, scoreLabel.getX()+15,
	      scoreLabel.getHeight() + 115 , Graphics.RIGHT|Graphics.VCENTER);
           }
	   
        
        // Copies the GameCanvas off-screen buffer to the display once every layer is drawn.
        flushGraphics();
    }
    
}
