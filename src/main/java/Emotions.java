/*
 * Drives the robot's emotional reaction on each simulation step, on its own thread, in lockstep
 * with other threads through two cyclic barriers. After the first barrier, runEmotions reads
 * quality values from the Cortex time grid and compares their sum with a running average to choose
 * sad, happy, afraid, laugh, cry or speak. Each emotion activates a BodyAct signal and, depending
 * on Liberu.Robot, plays a tone, writes bytes to Liberu.output or starts a sound clip. After the
 * second barrier it fires the chosen action, advances every time pointer and resets the emotional
 * flags. A text-field listener updates key and Mind.local from user input.
 */
import icommand.nxt.Sound;

import java.util.Iterator;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CyclicBarrier;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;


 public class Emotions implements Runnable
 {
   
  static final int ActRandom = 30;
  static final int SpeakRandom = 15;
  final static int NSpeaks = 3;
  /**
   * Average finalQuality of column 5 over the filled time slots, recomputed on every step by
   * runEmotions.
   */
  static int Normal = 0;
  /**
   * Note arrays hold pairs of frequency and duration, and express plays each duration times ten.
   */
  private static final short[] noteNew = {5,40};
  private static final short[] noteDor = {2349,40};
  private static final short[] noteRir = {500,40};
  private static final short[] noteChorar = {100,40};
  /**
   * QF is QP plus QR: the quality at the current pointer plus the quality at row abs(Good).
   */
  public static int QF,QP,QR;
  /**
   * IdAct1 equal to Cerebellum.ESCAPE means no action is chosen, and idSound equal to 5100 means
   * no sound is pending. PwEm is the power given to each signal this class activates.
   */
  public static int Good,Good2,IdAct1,idSound,PwEm;
  public static boolean EmotionNew;
  public static boolean ActualPain,WARNING;
  /**
   * Static and shared, so each constructor call replaces it for every instance and reader.
   */
  public static Signal[] BodyAct;
  private Cortex past;
  Iterator<Signal> listen;
  CyclicBarrier stepBarrDecision,stepBarrDecision2;
  public static boolean emotional,rir,choro;
  JTextField text;
  DocumentListener listener;
  String key;


  /**
   * Resets the shared static state and registers the listener, so every later edit of the text
   * field calls setLearn on the Swing event thread.
   */
  public Emotions(CyclicBarrier barrD,CyclicBarrier barrD2,Cortex me,Signal[] bodyA,JTextField txt)
  {
     stepBarrDecision = barrD;
     stepBarrDecision2 = barrD2;
     past = me;
     BodyAct = bodyA;
     text = txt;
     PwEm = 100;
     emotional = false;
     rir = false;
     choro = false;
     ActualPain = false;
     IdAct1 = Cerebellum.ESCAPE;
     idSound = 5100;
     Liberu.Already = true;
     WARNING = false;
     key = " ";

     listener = new LearnListener();
     text.getDocument().addDocumentListener(listener);
  }

  public void idAct1Action(int idAction)
  {
     IdAct1 = idAction;
  }

  /**
   * On Robot 2 each pair becomes a Sound.playTone call, so {2349,40} plays 2349 for 400. On Robot
   * 1 the note is ignored and a fixed command is written, and a write failure is only printed.
   */
  private static void express(short[] note) 
  {
     if(Liberu.Robot == 2)
     {
       for(int i = 0; i < note.length; i += 2) 
       {
         short w = note[i+1];
         int n = note[i];
         Sound.playTone(n, w*10);
       }
    }
    if(Liberu.Robot == 1)
    {
       try 
       {
         Liberu.output.write(110);
         Liberu.output.write(10);
       }
       catch (Exception e) 
       {
         System.err.println(e.toString());
       }
    }
  }

  /**
   * The tone frequency is QF capped at 3000 and has no lower bound. On Robot 0, when no action is
   * chosen, it activates one of three vowel signals. rint(random*2) gives 0 or 2 with a quarter
   * chance each and 1 with half.
   */
  public void emotionSpeak()
  {
     short[] happySound = {1963,80};
     if((Liberu.Robot == 1)||(Liberu.Robot == 2))
     {
       // The cast to short happens before the cap, so a QF above the short range wraps before it
       // is compared.
       happySound[0] = (short) QF;
       if(happySound[0] > 3000) happySound[0] = 3000;
       express(happySound);
     }

    if(Liberu.Robot == 0)
    {
      idSound = 5100;
      if (IdAct1 == Cerebellum.ESCAPE)
      {
        idSound = Brain.Vogal1 + (int) Math.rint(Math.random()*2);
        BodyAct[idSound].setActive(true);
        BodyAct[idSound].setActPower(PwEm);
      }
    }
    System.out.println("SPEEK...  :-)");
  }


  /**
   * Does nothing when the sense is not new. Otherwise it raises WARNING and the New signal.
   */
  public void emotionNew(boolean empty)
  {
     if (empty)
     {
       emotional = true;
       EmotionNew = true;
       if(Liberu.Robot == 2)
       {
         express(noteNew);
       }
       if(Liberu.Robot == 1)
       {
         try
         {
           Liberu.output.write(106);
           Liberu.output.write(10);
         }
         catch (Exception e) 
         {
           System.err.println(e.toString());
         }
       }
       System.out.println("Emotion NEW...    :-0");     
       BodyAct[Brain.New].setActive(true);
       WARNING = true;
     }
  }

  /**
   * Clears only the flags; BodyAct signals stay as they were set.
   */
  private void emotionNormal()
  {
     emotional = false;
     ActualPain = false;
     EmotionNew = false;
     rir = false;
     choro = false;
     System.out.println("Emotion Normal... :-|");     
     if(Liberu.Robot == 1)
      {
         try
         {
           Liberu.output.write(107);
           Liberu.output.write(10);
           Liberu.output.write(108);
           Liberu.output.write(10);
           Liberu.output.write(109);
           Liberu.output.write(10);
         }
         catch (Exception e) {
           System.err.println(e.toString());
         }    
      }
  }


  /**
   * The frequency is QF*10+1000 capped at 3000, so QF 50 gives 1500 and QF 250 gives 3500, which
   * becomes 3000.
   */
  public void emotionHappy()
  {
     short[] happySound = {1963,40};
     emotional = true;
     BodyAct[Brain.Happy].setActive(true);
     if(Liberu.Robot == 2)
     {
       happySound[0] = (short) (QF*10 + 1000);
       if(happySound[0] > 3000) happySound[0] = 3000;
       express(happySound);
     }
     if(Liberu.Robot == 1)
     {
       try {
         Liberu.output.write(104);
         Liberu.output.write(10);
       }
       catch (Exception e) {
         System.err.println(e.toString());
       }
     }
     System.out.println("Emotion HAPPY...  :-)");
  }


  /**
   * Same formula with a floor of 20, so QF -100 gives 0, which is raised to 20.
   */
  public void emotionSad()
  {
     short[] sadSound = {259,40};
     emotional = true;
     BodyAct[Brain.Sad].setActive(true);
     if(Liberu.Robot == 2)
     {
       sadSound[0] = (short) (QF*10 + 1000);
       if(sadSound[0] < 20) sadSound[0] = 20;
       express(sadSound);
     }
     if(Liberu.Robot == 1)
     {
       try {
         Liberu.output.write(105);
         Liberu.output.write(10);
       }
       catch (Exception e) {
        System.err.println(e.toString());
       }
     }
     System.out.println("Emotion Sad...    :-(");
  }

  /**
   * Plays a tone only if the Sad signal is already active. ActualPain stops the time pointers for
   * this step and negates Good.
   */
  public void emotionPAIN()
  {
     ActualPain = true;
     emotional = true;
     if((BodyAct[Brain.Sad].active)&&((Liberu.Robot == 1)||(Liberu.Robot == 2)))
     {
       express(noteDor);
     }
     BodyAct[Brain.PAIN].setActive(true);
     System.out.println("Emotion PAIN...   ;-(");
  }

  public void emotionRIR()
  {
     emotional = true;
     rir = true;
     if((Liberu.Robot == 1)||(Liberu.Robot == 2))
     {
       express(noteRir);
     }
     // Rewinds the clip first so that it replays from the start on every call.
     if (Liberu.Robot == 0 && Mind.clip4 != null)
     {
       Mind.clip4.setMicrosecondPosition(0);
       Mind.clip4.start();
     }
     
     System.out.println("Emotion RIR...   ;-)");
  }

  public void emotionCHORAR()
  {
     emotional = true;
     choro = true;
     if((Liberu.Robot == 1)||(Liberu.Robot == 2))
     {
       express(noteChorar);
     }
     if (Liberu.Robot == 0 && Mind.clip5 != null)
     {
       Mind.clip5.setMicrosecondPosition(0);
       Mind.clip5.start();
     }
     System.out.println("Emotion CHORAR...   :-#");
  }

  public void emotionAfraid()
  {
     emotional = true;
     BodyAct[Brain.Afraid].setActive(true);
     System.out.println("Emotion Afraid...   ,-(");
  }

  /**
   * One full step: wait at the first barrier, evaluate emotions, drain the bus, wait at the second
   * barrier, then act and advance time. A broken barrier ends the step early.
   */
  public void runEmotions()
  {
     int i;

      try {
        stepBarrDecision.await();
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
      catch (BrokenBarrierException ex) {
        return;
      }
      Interface.Ink = 0;
      for(i = 0; i < Brain.SENSES; i++)
      {
        // Novelty only counts after step 30. For senses 0 and 1 a new sense also picks the action
        // through attentionOfFire, unless the robot is in pain.
        if(past.time[0][0].step > 30)
        {
          emotionNew(Remember.NewSense[i]);
        if((i == 0)&&(Remember.NewSense[0])&&(!ActualPain))
           IdAct1 = past.time[Good][i].attentionOfFire(i);
        if((i == 1)&&(Remember.NewSense[1])&&(!ActualPain))
           IdAct1 = past.time[Good][i].attentionOfFire(i);
        }
      }

      QP = past.time[past.time[0][0].pointer][5].finalQuality;
      QR = past.time[Math.abs(Good)][5].finalQuality;
      System.out.println(QP);
      System.out.println(QR);
      QF = QP + QR;
      Interface.QF = QF;
      Normal = 0;
      // Integer average: at step 10 with 50 slots the sum is divided by 10. At step 0 or once the
      // slots are full, it is divided by nNeuronsTime.
      for(i = 0; i < past.nNeuronsTime; i++)
        Normal += past.time[i][5].finalQuality;
      if((past.time[0][0].step < past.nNeuronsTime)
                      &&(past.time[0][0].step != 0))
        Normal /= past.time[0][0].step;
      else
        Normal /= past.nNeuronsTime;
      // With Normal 5, QF -1 is sad, QF 12 is happy and QF 7 is neither. With a negative Normal
      // the thresholds swap, so QF below 2*Normal is sad and QF above 0 is happy.
      if(Normal >= 0){
        if((QF < 0) && (past.time[0][0].step > 30))
        {
          emotionSad();
        }
        else if((QF > 2*Normal) && (past.time[0][0].step > 30))
        {
          emotionHappy();
        }
      }
      else
      {
        if((QF < 2*Normal) && (past.time[0][0].step > 30))
        {
          emotionSad();
        }
        else if((QF > 0) && (past.time[0][0].step > 30))
        {
          emotionHappy();
        }
      }

      // A drop in the current quality since the last step causes fear, followed by laughing,
      // crying or speaking depending on which signal is active.
      if((QP < Cortex.lastQuality)&&(past.time[0][0].step > 30))
      {         
        emotionAfraid();
        if(BodyAct[Brain.Happy].active)
          emotionRIR();
        else if(BodyAct[Brain.Sad].active)
          emotionCHORAR();
        else
        emotionSpeak();
      }
      // Kept for the comparison on the next step.
      Cortex.lastQuality = QP;

      if (ActualPain && (past.time[0][0].step > 30))
      {
        Good = -Good;
      }


      // Drops learn entries whose absolute emitter equals that neuron's current pointer.
      for(i = 0; i < past.nNeuronsTime; i++)
      {
        for(int j = 0; j < past.time[i][0].learn.size(); j++)
          if(Math.abs(past.time[i][0].getLearn(j).emitter)
                     == past.time[i][0].pointer)
              past.time[i][0].removeLearn(j);
      }
      
      System.out.print("Key****= ");
      System.out.println(key);

      // The bus is emptied before the second barrier, so other threads start the next phase with
      // it clear.
      while(!Brain.BusInAct.isEmpty())
         Brain.BusInAct.poll();

      try {
       stepBarrDecision2.await();
      }catch (InterruptedException e) {
       e.printStackTrace();
     }
     catch (BrokenBarrierException ex) {
       return;
     }

      // Uses a chosen action if there is one. Otherwise, before step 30, it picks a random action
      // from 0 to 4, with WALK forced at step 0. Ink marks the case for the Interface: 2 for a
      // chosen action, 1 for a random one, 0 otherwise.
      if ((IdAct1 != Cerebellum.ESCAPE) || (past.time[0][0].step < 30))
      {
        if(IdAct1 != Cerebellum.ESCAPE)
        {
          BodyAct[IdAct1].setActive(true);
          BodyAct[IdAct1].setActPower(PwEm);
          System.out.print("MentorA= ");
          System.out.println(IdAct1);
          Interface.Ink = 2;
        }
        else
        {  
          IdAct1 = (int) Math.rint(Math.random()*4);
          if(past.time[0][0].step == 0)
            IdAct1 = Brain.WALK;
          BodyAct[IdAct1].setActive(true);
          BodyAct[IdAct1].setActPower(PwEm);
          System.out.print("Random1= ");
          System.out.println(IdAct1);
          Interface.Ink = 1;
        }
        // Marks the acted node and clears the choice, so the next step starts with no action.
        past.actNode[IdAct1].standby = true;
        IdAct1 = Cerebellum.ESCAPE;
      }
      if (Liberu.Robot == 0)
      {
        // Handles a vowel chosen by emotionSpeak, then clears the marker.
        if (idSound != 5100)
        {
            past.actNode[idSound].standby = true;
            idSound = 5100;
        }
      }
     System.out.print("step= ");
     System.out.println(past.time[0][0].pointer);
     
     // Advances every pointer and wraps it at nNeuronsTime, so with 50 slots pointer 49 becomes 50
     // and then 0. While in pain, time does not advance.
     if(!ActualPain)
     {
      for(int j = 0; j < Cortex.Senses; j++)
      {
        for (i = 0; i < past.nNeuronsTime; i++)
        {
          past.time[i][j].addStep();
          past.time[i][j].addPointer();
          if(past.time[i][j].pointer > past.nNeuronsTime-1)
            past.time[i][j].setPointer(0);
        }
      }
      for(i = 0; i < past.nNeuronsTime; i++)
      {
        past.hemisphereLeft[i].addStep();
        past.hemisphereLeft[i].addPointer();
            if(past.hemisphereLeft[i].pointer > past.nNeuronsTime-1)
                past.hemisphereLeft[i].setPointer(0);
        past.hemisphereRigth[i].addStep();
        past.hemisphereRigth[i].addPointer();
            if(past.hemisphereRigth[i].pointer > past.nNeuronsTime-1)
                past.hemisphereRigth[i].setPointer(0);
      }
     }
      // Flags set during this step last only until the step ends.
      if(emotional)
        emotionNormal();

  }

   
   /**
    * Runs on the Swing event thread, while key is read by the emotion thread. Only 1 to 64 is
    * accepted: "12" sets Mind.local to 12, while "70" or "abc" leaves it unchanged.
    */
   public void setLearn() 
   {
      key = text.getText().trim();
      Liberu.InterFace.repaint();
      System.out.print("Key= ");
      System.out.println(key);
      int temp = 0;
      try {
         temp = Integer.parseInt(key);
      } catch (NumberFormatException e) {
         // empty or non-numeric text leaves the location unchanged
      }
      if((temp > 0) && (temp < 65) && (!key.isEmpty()))
         Mind.local = temp;
      Liberu.InterFace.repaint();
      System.out.print("Local= ");
      System.out.println(Mind.local);
   }

   /**
    * Inserts and removals call setLearn; attribute-only changes are ignored.
    */
   private class LearnListener implements DocumentListener 
   {
     @Override
     public void insertUpdate(DocumentEvent e) 
     {
        setLearn();
     }

     @Override
     public void removeUpdate(DocumentEvent e) 
     {
        setLearn();
     }

     @Override
     public void changedUpdate(DocumentEvent e) 
     {
     }

   }

   /**
    * Loops until either barrier is broken or Neuron.end is set. Each runEmotions call blocks at
    * both barriers.
    */
   @Override   
   public void run() 
   {
     while(!stepBarrDecision.isBroken()
           &&!stepBarrDecision2.isBroken()
           &&!Neuron.end               )
     {
        runEmotions();        
     }
     System.out.println("End of Emotions Thread...");
   }

 }
