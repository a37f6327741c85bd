/*
 * Swing panel that paints a status readout of a simulated creature: its current senses, what its
 * memory recalls, its drives and emotions, its active actions, and a plot of which neurons fired.
 * Other classes write the public static fields (Ink, Taste, Vision, Sound, Smell, Lovely, QF,
 * WarnSense) and the value slots through saveValue, and paintComponent reads them all on each
 * repaint. displayRobot must supply a Brain before the first repaint, because paintComponent
 * dereferences mind unconditionally. Most of the layout branches on Liberu.Robot being 0, 1 or 2.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.util.Date;

import javax.swing.JPanel;

//		 classe: Front-end	
public class Interface extends JPanel
{
	public static final long serialVersionUID = 2023L;
    /**
     * Number of time steps the fired-neuron plot shows at once, one pixel column each.
     */
    static final int MaxDisplay = 300;
	/**
	 * Selects the colour of the action text: 1 red, 3 blue, 4 orange, 2 green.
	 */
	public static int Ink;
	public static int [] Taste;
	public static int [] Vision;
	public static int [] Sound;
	public static int [] Smell;
	public static int Lovely;
	/**
	 * Shown as "Happy": green when zero or above, red when negative.
	 */
	public static int QF;
	public static boolean Warned;
	/**
	 * Sticky per-sense flags: paintComponent sets them, and nothing in this class clears them
	 * after construction.
	 */
	public static boolean [] WarnSense;

	Brain mind;
	boolean execute;
	Color colorBefore;
	/**
	 * These fields are reused as loop counters inside paintComponent, so their values don't
	 * survive between repaints.
	 */
	int i, n;
	/**
	 * Keeps the last cycle time, so it stays on screen while execute is false.
	 */
	long ciclo;
	
	Image imge, imgeW;
	Image imgWorld;
	Image imgE;
	Image imgElegans2, imgElegans3, imgElegans4;
	Image imgElegans2n, imgElegans3n, imgElegans4n;
	Image imgElegans2w, imgElegans3w, imgElegans4w;
	Image imgElegans2e, imgElegans3e, imgElegans4e;
	
    /**
     * Slots read by paintComponent: 0 is a grid cell (1-based, 0 means none), 2 a taste category,
     * 3 a tact number, 4 the orientation, 5 a vision value, and 36 to 42 the sounds.
     */
    int value[] = new int [100];  // Generic value to Front

	//Constructor
	public Interface()
	{
		// Toolkit.getImage returns at once and loads the file lazily, so an image may first show
		// on a later repaint.
		imge = Toolkit.getDefaultToolkit().getImage("formicaLogo120pxl.jpg");		
		imgeW = Toolkit.getDefaultToolkit().getImage("World8x8.jpg");		
		
		execute = false;
		ciclo = 0;
		Ink = 0;
		
	    // The arrays are sized from Brain constants, but paintComponent uses fixed indexes.
	    // Vision[1] needs NanalogVision of at least 2, and robots 1 and 2 read seven Sound entries
	    // and three Smell entries.
	    Taste = new int[Brain.NanalogTaste];
	    int i;
	    for(i=0; i<Taste.length; i++)
	    	Taste[i] = 0;
	    
	    Vision = new int[Brain.NanalogVision];
	    for(i=0; i<Vision.length; i++)
	    	Vision[i] = 0;
	    
	    Sound = new int[Brain.NanalogSound];
	    for(i=0; i<Sound.length; i++)
	    	Sound[i] = 0;
	    
	    Smell = new int[Brain.NanalogSmell];
	    for(i=0; i<Smell.length; i++)
	    	Smell[i] = 0;
	    
	    Lovely = 0;
	    QF = 0;
	    Warned = false;
	    
	    WarnSense = new boolean[Brain.SENSES];
	    for(i=0; i<Brain.SENSES; i++)
	    	WarnSense[i] = false;
	    
		Toolkit kit = Toolkit.getDefaultToolkit();
	    imgWorld = kit.getImage("World.jpg");	
	    imgElegans2 = kit.getImage("c_elegans2.jpg");	
	    imgElegans3 = kit.getImage("c_elegans3.jpg");	
	    imgElegans4 = kit.getImage("c_elegans4.jpg");	
	    
	    imgElegans2n = kit.getImage("c_elegans2n.jpg");	
	    imgElegans3n = kit.getImage("c_elegans3n.jpg");	
	    imgElegans4n = kit.getImage("c_elegans4n.jpg");	
	    imgElegans2w = kit.getImage("c_elegans2w.jpg");	
	    imgElegans3w = kit.getImage("c_elegans3w.jpg");	
	    imgElegans4w = kit.getImage("c_elegans4w.jpg");	
	    imgElegans2e = kit.getImage("c_elegans2e.jpg");	
	    imgElegans3e = kit.getImage("c_elegans3e.jpg");	
	    imgElegans4e = kit.getImage("c_elegans4e.jpg");	
	    
	    for(i=0; i<value.length; i++)
	    	value[i] = 0;
	}

	/**
	 * Only stores the references. Painting uses the Brain passed here, and w gates the sense
	 * warnings.
	 */
	public void displayRobot(Brain m, boolean ex, boolean w)
	{
		mind = m;
		execute = ex;
		Warned = w;
	}
	
	/**
	 * n must lie in 0..99, or the array access throws ArrayIndexOutOfBoundsException.
	 */
	public void saveValue(int n, int val)
	{
		value[n] = val;
	}

	//Draws the robot state panel
	@Override
	public void paintComponent(Graphics g)
	{
	    float t = 0;
	    
		super.paintComponent(g);
		// The observer is null, so the panel gets no callback when a lazily loaded image finishes
		// loading.
		g.drawImage(imge,450,210,null,null);
		if ( Liberu.Robot == 0 ) {
			g.drawString("World", 785, 55);
			g.drawImage(imgeW,720,65,null,null);
		}
		
		// Saved so that each coloured item can put the panel's default colour back afterwards.
		colorBefore = g.getColor();
		
		if ( Liberu.Robot == 0 ) {
			// Orientation: 1 north, 2 east, 4 west
			imgE = imgElegans2;
			if ( value[4] == 1 )
				imgE = imgElegans2n;
			if ( value[4] == 4 )
				imgE = imgElegans2w;
			if ( value[4] == 2 )
				imgE = imgElegans2e;
			
			// Grid cells 61 and 7 pick the third and fourth sprite sets. Each set still follows
			// the orientation in value[4].
			if ( value[0] == 61 ) {
				imgE = imgElegans3;
				if ( value[4] == 1 )
					imgE = imgElegans3n;
				if ( value[4] == 4 )
					imgE = imgElegans3w;
				if ( value[4] == 2 )
					imgE = imgElegans3e;
			}
			if ( value[0] == 7 ) {
				imgE = imgElegans4;
				if ( value[4] == 1 )
					imgE = imgElegans4n;
				if ( value[4] == 4 )
					imgE = imgElegans4w;
				if ( value[4] == 2 )
					imgE = imgElegans4e;
			}
			if ( value[0] != 0 )
				g.drawImage(imgE,735+60*((value[0]-1)%8),80+60*((value[0]-1)/8),null);
		}
		
    	if ( Liberu.Robot == 0 ) {
			switch ( value[2] )
			{
				case 1:
					g.drawString("Earth", 150, 230);
					break;
				case 2:
					g.drawString("Water", 150, 230);
					break;
				case 3:
					g.drawString("Home", 150, 230);
					break;
					
				default:
					g.drawString("Error", 150, 230);
					break;
			}
    	}
    	
		if ( Liberu.Robot == 0 ) {
			g.drawString("Orientation= ", 40, 405);
			switch ( value[4] )
			{
				case 1:
					g.drawString("North", 150, 405);
					break;
				case 2:
					g.drawString("East", 150, 405);
					break;
				case 3:
					g.drawString("South", 150, 405);
					break;
				case 4:
					g.drawString("West", 150, 405);
					break;
					
				default:
					g.drawString("Error", 150, 405);
					break;
			}
		}

		
		// While both flags are set, each sense newly flagged in Remember.NewSense is latched into
		// WarnSense. The red colour only applies in this case; otherwise the warnings below draw
		// in the current colour.
		if ( Emotions.WARNING && Warned ) {
			g.setColor(Color.RED);

			for(int n=0; n<Brain.SENSES; n++)
				if (Remember.NewSense[n] && !WarnSense[n]) 
					WarnSense[n] = Remember.NewSense[n];
		}
		
		int n;
		// Each latched sense gets its own line, 30 pixels below the previous one, starting at
		// y=585.
		for(n=0; n<Brain.SENSES; n++) {
			if ( WarnSense[n] ) {
				switch(n)
				{
				case 0:
					g.drawString("WARNING - New event! TASTE", 600, 585);
					break;
				case 1:
					g.drawString("WARNING - New event! VISION", 600, 615);
					break;
				case 2:
					g.drawString("WARNING - New event! TACT", 600, 645);
					break;
				case 3:
					g.drawString("WARNING - New event! SOUND", 600, 675);
					break;
				case 4:
					g.drawString("WARNING - New event! SMELL", 600, 705);
					break;
				case 5:
					g.drawString("WARNING - New event! SELF", 600, 735);
					break;
					
				default:
					g.drawString("ERROR case...", 600, 765);
					break;
				}
			}
		}
		
		g.setColor(colorBefore);
		
		g.drawString("Step= ", 40, 20);
		g.drawString(Integer.toString(mind.past.actual), 150, 20);
		if ( mind.past.actual <= 30 ) {
			g.setColor(Color.RED);
			g.drawString("Womb", 200, 20);
			g.setColor(colorBefore);
		}
		
		g.drawString("Time(s)= ", 40, 55);
		// Converts milliseconds to fractional hours, then peels off whole units. For example,
		// 5,430,000 ms gives 1.5083 h, so 1 hr; the remaining 0.5083×60=30.5 gives 30 min; and
		// 0.5×60 gives 30 s.
		t = mind.past.timeLifeReal/1000.0F/60.0F/60.0F;
		g.drawString("hr", 150, 55);
		g.drawString( Long.toString( (long)Math.floor(t) ), 130, 55);
		t -= (int)Math.floor(t);
		g.drawString("min", 230, 55);
		g.drawString( Long.toString( (long)Math.floor(t*60) ), 210, 55);
		t = t*60 - (int)Math.floor(t*60);
		g.drawString("s", 310, 55);
		g.drawString( Long.toString( (long)Math.floor(t*60) ), 290, 55);
		
		g.drawString("Percentage (Lovely/Neurons)= ", 40, 90);
		if ( Liberu.Already )
			g.drawString(Integer.toString( (int)(Lovely/(6.0F*mind.past.nNeuronsTime)*100.0F) ), 230, 90);
		
		g.drawString("Born: ", 40, 125);
		// Before execution this shows the current date on each repaint. After that it shows the
		// stored birth time.
		if (!execute)
			g.drawString(new Date().toString(), 140, 125);
		else
			g.drawString(new Date(mind.past.bornTime).toString(), 140, 125);

		g.drawString("Cycle(ms): ", 40, 160);
		if ( execute )
			ciclo = mind.past.getCicle();
		g.drawString(Long.toString(ciclo), 200, 160);
		
		if ( execute ) {
			g.drawString("Remember", 250, 195);
			g.drawString("Real", 150, 195);
		}
		
		// Remembered values come from the memory row at index |Emotions.Good|. Each sense has its
		// own column, in the same order as the warning labels: taste, vision, tact, sound, smell,
		// self.
		if ( Liberu.Already && Remember.NewSense[0] )
			g.setColor(Color.BLUE);
		g.drawString("Taste  = ", 40, 230);
		if ( Liberu.Robot == 1 || Liberu.Robot == 2 )
			g.drawString(Integer.toString(Taste[0]), 150, 230);
		// aux is the number of remembered taste perceptions to scan. With robot 0, each one above
		// 1 writes its label at the same spot, so the highest such index ends up on top.
		int aux = 0;
		if ( Liberu.Robot == 0 )
			aux = 3;
		if ( Liberu.Robot == 1 )
			aux = 1;
		if ( Liberu.Robot == 2 )
			aux = 1;
		if ( execute )
			for(n=0; n<aux; n++)
				if ((int)mind.past.time[Math.abs(Emotions.Good)][0].getPerception(n).recPower > 1) {
					if ( Liberu.Robot == 0 ) {
						switch(n+1)
						{
						case 1:
							g.drawString("Earth", 250, 230);
							break;
						case 2:
							g.drawString("Water", 250, 230);
							break;
						case 3:
							g.drawString("Home", 250, 230);
							break;
							
						default:
							g.drawString("Error", 250, 230);
							break;
						}
					}
					if ( Liberu.Robot == 1 || Liberu.Robot == 2 )
						g.drawString(Integer.toString((int)mind.past.time[Math.abs(Emotions.Good)][0].getPerception(n).recPower), 250, 230);
				}
		g.setColor(colorBefore);
	
		if ( Liberu.Already && Remember.NewSense[1] )
			g.setColor(Color.BLUE);
		g.drawString("Vision  = ", 40, 265);
		// Robot 0 takes vision from value slot 5. When that equals World.WALL, the panel shows
		// "Wall" instead of the numbers.
		if ( Liberu.Robot == 0 )
			Vision[1] = value[5];
		if ( Liberu.Robot == 0 )
			aux = 3;
		if ( Liberu.Robot == 1 )
			aux = 2;
		if ( Liberu.Robot == 2 )
			aux = 1;
		if (Vision[1] != World.WALL)
			for(n=0; n<aux; n++) {
				g.drawString(Integer.toString(Vision[n]), 150+n*35, 265);
				if (execute)
					g.drawString(Integer.toString((int)mind.past.time[Math.abs(Emotions.Good)][1].getPerception(n).recPower), 250+n*35, 265);
			}
		else
			g.drawString("Wall", 150, 265);
		g.setColor(colorBefore);

		if ( Liberu.Already && Remember.NewSense[2] )
			g.setColor(Color.BLUE);
		g.drawString("Tact     = ", 40, 300);
		// Robots 1 and 2 refresh value[1] from Mind.Tact[0]. A value of 1 means an obstacle.
		if ( Liberu.Robot == 1 || Liberu.Robot == 2 )
			value[1] = Mind.Tact[0];
		if (value[1] == 1)
			g.drawString("Obstacle", 150, 300);
		else
			g.drawString("        ", 150, 300);
		if (Liberu.Already && execute) {
			// The remembered obstacle uses a threshold of 50 on recPower, whereas the other senses
			// use 1.
			if (mind.past.time[Math.abs(Emotions.Good)][2].getPerception(0).recPower > 50)
				g.drawString("Obstacle", 250, 300);
			else
				g.drawString("        ", 250, 300);
		}
		if ( Liberu.Robot == 0 ) {
			g.drawString(Integer.toString(value[3]), 220, 300);
			if (Liberu.Already && execute)
				g.drawString(Integer.toString((int)mind.past.time[Math.abs(Emotions.Good)][2].getPerception(1).recPower), 320, 300);
		}
		g.setColor(colorBefore);

		if ( Liberu.Already && Remember.NewSense[3] )
			g.setColor(Color.BLUE);
		g.drawString("Sound  = ", 40, 335);
		if ( Liberu.Robot == 0 )
			aux = 7;
		if ( Liberu.Robot == 1 )
			aux = 7;
		if ( Liberu.Robot == 2 )
			aux = 7;
		for(n=0; n<aux; n++) {
			if ( Liberu.Robot == 1 || Liberu.Robot == 2 )
				value[36+n] = Sound[n];
			g.drawString(Integer.toString(value[36+n]), 150+n*30, 335);
		}
		int temp = 0;
		if (execute) {
			for(n=0; n<aux; n++)
				temp += (int)mind.past.time[Math.abs(Emotions.Good)][3].getPerception(n).recPower;
			// Integer average of the seven remembered sound powers, truncated. For example, powers
			// that sum to 20 give 2.
			temp /= aux;
			g.drawString(Integer.toString(temp), 350, 335);
		}
		g.setColor(colorBefore);
		
		if ( Liberu.Already && Remember.NewSense[4] )
			g.setColor(Color.BLUE);
		g.drawString("Smell  = ", 40, 370);
		if ( Liberu.Robot == 0 )
			aux = 64;
		if ( Liberu.Robot == 1 )
			aux = 3;
		if ( Liberu.Robot == 2 )
			aux = 0;
		if ( Liberu.Robot == 1 || Liberu.Robot == 2 ) {
			for(n=0; n<aux; n++) {
				// Robot 1 overwrites value slots 0 to 2 with Smell. Robot 2 has aux 0, so nothing
				// is drawn for it.
				value[n] = Smell[n];
				g.drawString(Integer.toString(value[n]), 150+n*35, 370);
				if (execute)
					g.drawString(Integer.toString((int)mind.past.time[Math.abs(Emotions.Good)][4].getPerception(n).recPower), 250+n*35, 370);
			}
		}
		if ( Liberu.Robot == 0 )
			g.drawString(Integer.toString(value[0]), 150, 370);
		// Robot 0 scans 64 remembered smell perceptions and writes the 1-based index of each one
		// above 1 at the same spot, so the last such index shows.
		if (execute && Liberu.Robot == 0)
			for(n=0; n<aux; n++)
				if ((int)mind.past.time[Math.abs(Emotions.Good)][4].getPerception(n).recPower > 1)
					g.drawString(Integer.toString(n+1), 250, 370);
		g.setColor(colorBefore);

		// Self is column 5. Its perception indexes 0 to 4 map to the same action names as
		// Mind.Action.
		if ( Liberu.Already && execute )
			for(i=0; i<mind.past.time[Math.abs(Emotions.Good)][5].perception.size(); i++)
				if (mind.past.time[Math.abs(Emotions.Good)][5].getPerception(i).recPower > 1)
					switch(i)
					{
						case 0:
							g.drawString("Drink", 250, 405);
							break;
						case 1:
							g.drawString("Eat", 250, 405);
							break;
						case 2:
							g.drawString("Walk", 250, 405);
							break;
						case 3:
							g.drawString("Left", 250, 405);
							break;
						case 4:
							g.drawString("Right", 250, 405);
							break;					
							
						default:
							break;
					}
		
	    g.drawString("Energy = ", 450, 90);
	    if (Brain.Energy) {
	        g.setColor(Color.BLUE);
	        g.drawString("Need", 560, 90);
	        g.setColor(colorBefore);
	    }
	    else
	        g.drawString("No need", 560, 90);
	    
	    g.drawString("Happy = ", 450, 125);
	    if (QF >= 0) {
	    	g.setColor(Color.GREEN);
	    	g.drawString(Integer.toString(QF), 560, 125);
	    	g.setColor(colorBefore);
	    }
	    else {
	    	g.setColor(Color.RED);
	    	g.drawString(Integer.toString(QF), 560, 125);
	    	g.setColor(colorBefore);
	    }
	    
	    g.drawString("Saudade= ", 450, 160);
	    if (Brain.Saudade) {
	        g.setColor(Color.BLUE);
	        g.drawString("Yes", 560, 160);
	        g.setColor(colorBefore);
	    }
	    else
	        g.drawString("No", 560, 160);

	    g.drawString("Anxiety= ", 450, 195);
	    if (Brain.Ansiedade) {
	        g.setColor(Color.ORANGE);
	        g.drawString("Yes", 560, 195);
	        g.setColor(colorBefore);
	    }
	    else
	        g.drawString("No", 560, 195);
	    
    	g.drawString("Homeostase = ", 450, 55);
	    if (Emotions.Normal >= 0) {
	    	g.setColor(Color.GREEN);
	    	g.drawString(Integer.toString(Emotions.Normal), 560, 55);
	    	g.setColor(colorBefore);
	    }
	    else {
	    	g.setColor(Color.RED);
	    	g.drawString(Integer.toString(Emotions.Normal), 560, 55);
	    	g.setColor(colorBefore);
	    }

		g.drawString("Action  = ", 40, 445);
		if ( Ink == 1 )
			g.setColor(Color.RED);
		if ( Ink == 3 )
			g.setColor(Color.BLUE);
		if ( Ink == 4 )
			g.setColor(Color.ORANGE);
		// This test runs last, so red, blue or orange only remain when Ink isn't 2 and IdAct1
		// equals Cerebellum.ESCAPE.
		if ( Ink == 2 || Emotions.IdAct1 != Cerebellum.ESCAPE )
			g.setColor(Color.GREEN);
		
	    // Mind.Action needs at least five entries, one for each name, spaced 90 pixels apart.
	    if ( Mind.Action[0].active )
			g.drawString("Drink", 150, 445);
	    if ( Mind.Action[1].active )
			g.drawString("Eat", 240, 445);
				
	    if ( Mind.Action[2].active )
			g.drawString("Walk", 330, 445);
	    if ( Mind.Action[3].active )
			g.drawString("Left", 420, 445);
	    if ( Mind.Action[4].active )
			g.drawString("Right", 510, 445);
		g.setColor(colorBefore);

		g.drawString("Emotion= ", 40, 480);
		if ( Emotions.ActualPain ) {
			g.setColor(Color.RED);
			g.drawString("Pain", 150, 480);
			g.setColor(colorBefore);
		}
		if ( Emotions.EmotionNew ) {
			g.setColor(Color.GREEN);
			g.drawString("New", 230, 480);
			g.setColor(colorBefore);
		}
		g.drawString("Lovely =", 310, 480);
		g.drawString(Integer.toString(Lovely), 400, 480);
		if ( Liberu.Already && Emotions.BodyAct[Brain.Happy].active ) {
			g.setColor(Color.GREEN);
			g.drawString("Happy", 480, 480);
			g.setColor(colorBefore);
		}
		if ( Liberu.Already && Emotions.BodyAct[Brain.Sad].active ) {
			g.setColor(Color.RED);
			g.drawString("Sad", 560, 480);
			g.setColor(colorBefore);
		}
		if ( Liberu.Already && Emotions.BodyAct[Brain.Afraid].active ) {
			g.setColor(Color.ORANGE);
			g.drawString("Afraid", 640, 480);
			g.setColor(colorBefore);
		}

		if ( Liberu.Already && Emotions.rir ) {
			g.setColor(Color.GREEN);
			g.drawString("Laugh", 480, 505);
			g.setColor(colorBefore);
		}
		if ( Liberu.Already && Emotions.choro ) {
			g.setColor(Color.RED);
			g.drawString("Cry", 560, 505);
			g.setColor(colorBefore);
		}
		if ( Liberu.Already && Mind.speak ) {
			g.setColor(Color.ORANGE);
			g.drawString("Speak", 640, 505);
			g.drawString("("+Integer.toString(Cortex.nSpeaks)+")", 640, 535);
			g.setColor(colorBefore);
		}
		
		// Each sense gets a row at y=515+35i. The horizontal axis starts at x=100 and is as long
		// as the number of time steps shown, up to MaxDisplay.
		if (execute)
		{
			g.drawString("Ta", 70, 515);
			g.drawString("Vi", 70, 550);
			g.drawString("Tc", 70, 585);
			g.drawString("So", 70, 620);
			g.drawString("Sm", 70, 655);
			g.drawString("PS", 70, 690);
		
			g.drawLine(100, 515, 100, 725);
			int m;
			if (mind.past.nNeuronsTime > MaxDisplay)
				m = MaxDisplay;
			else
				m = mind.past.nNeuronsTime;
			g.drawLine(100, 725, 350+m-250, 725);
			for(n=0; n<MaxDisplay; n++) {
				// Draws a tick every 10 steps along the full MaxDisplay width.
				if (n % 10 == 0)
					g.drawLine(350+(n+1)-250, 725, 350+(n+1)-250, 728);
			}
			
			g.drawString("Fired neurons, by Past...", 100, 755);
				int fimJanela, inicioJanela, pointerJanela;
				// Chooses the window of time steps. Once the pointer passes 300, the window trails
				// it and the marker sits at the right edge. For example, a pointer of 450 gives a
				// window of 150..450 with the marker at x=401; a pointer of 120 gives 0..300 with
				// the marker at x=221.
				if (mind.past.time[0][0].pointer > MaxDisplay) {
					fimJanela = mind.past.time[0][0].pointer;
					pointerJanela = MaxDisplay;
					inicioJanela = mind.past.time[0][0].pointer-MaxDisplay;
				}
				else {
					fimJanela = MaxDisplay;
					pointerJanela = mind.past.time[0][0].pointer;
					inicioJanela = 0;
				}
				g.drawLine(350+pointerJanela+1-250, 544, 350+pointerJanela+1-250, 724);

		//	Set BIG
				Font fDefault = g.getFont();
			    // The window bounds use the same face and style, enlarged to 16 points.
			    Font f = new Font(g.getFont().getFontName(), g.getFont().getStyle(), 16);
			    g.setFont(f);
				g.drawString(Integer.toString(inicioJanela), 100, 740);
				g.drawString(Integer.toString(fimJanela), 400, 740);
		//	Restore Font
			    g.setFont(fDefault);
			    
			// One dot per sense that fired at each step in the window, at x=101+m. The loop stops
			// at nNeuronsTime, so time slots that were never filled are skipped.
			for(m=0; m<=fimJanela-inicioJanela && inicioJanela+m<mind.past.nNeuronsTime; m++)
				for(i=0; i<Brain.SENSES; i++)
					if (mind.past.time[inicioJanela+m][i].fire)
						g.drawLine(350+(m+1)-250, 515+35*i-1, 350+(m+1)-250, 515+35*i-1);

			for(m=0; m<=fimJanela-inicioJanela && inicioJanela+m<mind.past.nNeuronsTime; m++)
				for(i=0; i<mind.past.time[inicioJanela+m][0].learn.size(); i++) {
					int bom = mind.past.time[inicioJanela+m][0].getLearn(i).emitter;
						// Plots each learning link whose emitter lies in the window, raised above
						// the axis by its distance from the window start. For example, window
						// start 150 and emitter 200 give y=675.
						if (bom >= inicioJanela && bom <= fimJanela)
							g.drawLine(350+(m+1)-250, 725-(bom-inicioJanela), 350+(m+1)-250, 725-(bom-inicioJanela));
				}
			
			g.setColor(Color.RED);
				int rct = Math.abs(Cortex.exec);
				// Marks the Cortex.exec step with a "+" under its column and its number above it.
				// If that step lies before the window, only the number is shown, at the left edge.
				if (rct >= inicioJanela && rct <= fimJanela) {
					g.drawString("+",350+(rct-inicioJanela)-3-250, 729);
				    g.setFont(f);
					g.drawString(Integer.toString(rct), 350+(rct-inicioJanela)-250, 715);
				    g.setFont(fDefault);
				}
				else
					if (rct < inicioJanela) {
					    g.setFont(f);
						g.drawString(Integer.toString( rct ), 100, 715);
					    g.setFont(fDefault);
					}
			g.drawString("Fired neurons, by Act...", 100, 785);
		    // Shows a "*" for each fired act node, one column per node, for at most MaxDisplay
		    // nodes.
		    for(n=0; n<mind.past.nNeuronsAct && n<MaxDisplay; n++)
				if (mind.past.actNode[n].fire)
					g.drawString("*",350+(n+1)-250, 717);
		    
			g.setColor(colorBefore);
		}
	}
}
