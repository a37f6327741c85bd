/*
 * Builds a grid of Neuron objects, one per past time step and sense, plus action and left/right
 * neuron arrays, and keeps wall-clock timing of the life cycle. Most counters and flags are
 * static, so constructing any Cortex resets them for every instance. bornTime marks the start, and
 * each startTime call moves the previous mark into timeBefore.
 */
import java.io.Serializable;


public class Cortex implements Serializable
{
  public static final long serialVersionUID = 2025L;
  
  static String Name,EmailPhone,Password;
  final static int ThresholdTaste = 90;
  final static int ThresholdVision = 98;
  final static int ThresholdTact = 80;
  final static int ThresholdSound = 97;
  final static int ThresholdSmell = 80;
  final static int ThresholdProSelf = 80;
  final static int ThresholdAct = 10;
  static int Senses;
  public static boolean Warn;
  public static boolean Born;
  public static boolean Thumb;
  public static int nSpeaks;
  /**
   * Indexed by sense in the constructor, so the sense count passed in must not exceed these six
   * entries.
   */
  int[] threshold = {ThresholdTaste,ThresholdVision,ThresholdTact,ThresholdSound,ThresholdSmell,ThresholdProSelf};
  public static int exec,lastExec,lastQuality;
  int nNeuronsAct;
  int nNeuronsTime;
  int actual;
  long timeLife,bornTime;
  long timeLifeReal;
  long timeBefore;
  Neuron[][] time;
  Neuron[] actNode;
  Neuron[] hemisphereLeft,hemisphereRigth;

  public Cortex(int t,int nAct,int nPast)
  {
   Name = new String();
   EmailPhone = new String();
   Password = new String();
   Born    = false;
   Thumb   = false;
   Senses  = t;
   nNeuronsAct  = nAct;
   nNeuronsTime = nPast;
   actual = 0;
   timeLife     = 0;
   bornTime     = 0;
   timeBefore   = 0;
   exec = 0;
   lastExec = 0;
   lastQuality = 0;
   nSpeaks = 0;
   // Rows are time steps and columns are senses; each neuron takes its sense's threshold.
   time = new Neuron[nNeuronsTime][Senses];
   for(int i = 0; i < Senses; i++)
     for(int n = 0; n < nNeuronsTime; n++)
       time[n][i] =  new Neuron(n,threshold[i]);
   actNode = new Neuron[nNeuronsAct];
   for(int n = 0; n < nNeuronsAct; n++)
     actNode[n] =  new Neuron(n,ThresholdAct);
   hemisphereLeft = new Neuron[nNeuronsTime];
     hemisphereRigth = new Neuron[nNeuronsTime];
     for(int n = 0; n < nNeuronsTime; n++)
     {
       hemisphereLeft[n] =  new Neuron(n,80);
       hemisphereRigth[n] =  new Neuron(n,80);
     }
     Warn = false;
  }

  public int addDataActual()
  {
    return ++actual;
  }

  private long getTime()
  {
    return System.currentTimeMillis();
  }

  public long bornTime()
  {
   return bornTime = timeLife = getTime();
  }

  public long addTime()
  {
    // Adds the milliseconds since the last bornTime or startTime mark without moving that mark.
    return timeLifeReal += getTime() - timeLife;
  }

  public long startTime()
  {
   timeBefore = timeLife;
   return timeLife = getTime();
  }

  /**
   * For example, startTime at 1000 then at 1250 gives 250.
   */
  public long getCicle()
  {
     return timeLife - timeBefore;
  }

}
