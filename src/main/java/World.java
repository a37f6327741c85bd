/**
 * Describes a 64-cell world for the agent. elements gives what each cell holds, place gives each
 * cell's neighbour in each of four directions, and orientation gives the new heading after a turn.
 * Cells and directions are numbered from 1, so every lookup subtracts one before indexing. World
 * keeps no position of its own: callers pass the current cell and heading to move, vision and
 * orientate, and keep the results.
 */
public class World {

    /**
     * Headings are numbered 1 to 4 in clockwise order, and heading minus one is the column used in
     * place.
     */
    static final int NORTH = 1;
    static final int EAST = 2;
    static final int SOUTH = 3;
    static final int WEST = 4;

    /**
     * Cell contents are EARTH, WATER and FOOD. WALL is 65, one past the last cell number, so a
     * neighbour lookup can return it where no cell lies.
     */
    public static final int EARTH=1;
    public static final int WATER=2;
    public static final int FOOD=3;
    public static final int WALL=65;

    /**
     * One entry per cell: index 6 (cell 7) holds WATER, index 60 (cell 61) holds FOOD, and every
     * other cell holds EARTH.
     */
    int [] elements = 
              {1,1,1,1,1,1,2,1,1,1,
              1,1,1,1,1,1,1,1,1,1,
              1,1,1,1,1,1,1,1,1,1,
              1,1,1,1,1,1,1,1,1,1,
              1,1,1,1,1,1,1,1,1,1,
              1,1,1,1,1,1,1,1,1,1,
              3,1,1,1
    };

    /**
     * Row cell-1 lists the neighbours to the north, east, south and west. For example, row 0 shows
     * that cell 1 has cell 2 to the east and cell 9 to the south, and row 8 shows that cell 9 has
     * cell 1 to the north.
     */
    int [][] place=      {  
            //this is only map connections!
            {WALL,/*0*/    2,  9, WALL},   {WALL,/*1*/3,WALL,1},       {WALL,/*2*/4,WALL,2},       {WALL,WALL,12,3},           {WALL,/*4*/6,13,WALL},
            {WALL,WALL,14,5},               {WALL,WALL,15,WALL},        {WALL,WALL,16,WALL},        {1,WALL,17,WALL},           {WALL,11,18,WALL},/*9*/
            {WALL,WALL,WALL,10},            {4,WALL,20,WALL},           {5,WALL,WALL,WALL},         {6,15,22,WALL},/*13*/
            {7,16,WALL,14},                 {8,WALL,WALL,15},           {9,WALL,25,WALL},           {10,WALL,26,WALL},          {WALL,20,27,WALL},//18
            {12,21,WALL,19},                {WALL,22,WALL,20},          {14,23,30,21},              {WALL,24,WALL,22},          {WALL,WALL,WALL,23},//23
            {17,26,WALL,WALL},              {18,WALL,WALL,25},          {19,WALL,35,WALL},          {WALL,29,WALL,WALL},/*28*/  {WALL,30,WALL,28},
            {22,WALL,WALL,29},              {WALL,32,39,WALL},          {WALL,WALL,WALL,31},        {WALL,34,WALL,WALL},        {WALL,35,WALL,33},//33
            {27,36,43,34},                  {WALL,37,WALL,35},          {WALL,38,WALL,36},          {WALL,39,WALL,37},/*37*/    {31,40,WALL,38},
            {WALL,WALL,WALL,39},            {WALL,42,49,WALL},          {WALL,43,50,41},            {35,44,WALL,42},//42
            {WALL,45,WALL,43},              {WALL,46,53,44},            {WALL,47,WALL,45},          {WALL,48,WALL,46},          {WALL,WALL,WALL,47},//47
            {41,WALL,WALL,WALL},            {42,WALL,58,WALL},          {WALL,52,WALL,WALL},        {WALL,WALL,60,51},/*51*/    {45,54,61,WALL},
            {WALL,55,WALL,53},              {WALL,56,WALL,54},          {WALL,WALL,64,55},          {WALL,58,WALL,WALL},/*57*/  {50,59,WALL,57},//57
            {WALL,60,WALL,58},              {52,WALL,WALL,59},          {53,WALL,WALL,WALL},        {WALL,63,WALL,WALL},        {WALL,64,WALL,62},//62
            {56,WALL,WALL,63},};

    int [][] place2=      {  
            //this is only map connections!
            {WALL,/*0*/    2,  9, WALL},   {WALL,/*1*/3,WALL,1},       {WALL,/*2*/4,WALL,2},       {WALL,WALL,12,3},           {WALL,/*4*/6,13,WALL},
            {WALL,WALL,14,5},               {WALL,WALL,15,WALL},        {WALL,WALL,16,WALL},        {1,WALL,17,WALL},           {WALL,11,18,WALL},/*9*/
            {WALL,WALL,WALL,10},            {4,WALL,20,WALL},           {5,WALL,WALL,WALL},         {6,15,22,WALL},/*13*/
            {7,16,WALL,14},                 {8,WALL,WALL,15},           {9,WALL,25,WALL},           {10,WALL,26,WALL},          {WALL,20,27,WALL},//18
            {12,21,WALL,19},                {WALL,22,WALL,20},          {14,23,30,21},              {WALL,24,WALL,22},          {WALL,WALL,WALL,23},//23
            {17,26,WALL,WALL},              {18,WALL,WALL,25},          {19,WALL,35,WALL},          {WALL,29,WALL,WALL},/*28*/  {WALL,30,WALL,28},
            {22,WALL,WALL,29},              {WALL,32,39,WALL},          {WALL,WALL,WALL,31},        {WALL,34,WALL,WALL},        {WALL,35,WALL,33},//33
            {27,36,43,34},                  {WALL,37,WALL,35},          {WALL,38,WALL,36},          {WALL,39,WALL,37},/*37*/    {31,40,WALL,38},
            {WALL,WALL,WALL,39},            {WALL,42,49,WALL},          {WALL,43,50,41},            {35,44,WALL,42},//42
            {WALL,45,WALL,43},              {WALL,46,53,44},            {WALL,47,WALL,45},          {WALL,48,WALL,46},          {WALL,WALL,WALL,47},//47
            {41,WALL,WALL,WALL},            {42,WALL,58,WALL},          {WALL,52,WALL,WALL},        {WALL,WALL,60,51},/*51*/    {45,54,61,WALL},
            {WALL,55,WALL,53},              {WALL,56,WALL,54},          {WALL,WALL,64,55},          {WALL,58,WALL,WALL},/*57*/  {50,59,WALL,57},//57
            {WALL,60,WALL,58},              {52,WALL,WALL,59},          {53,WALL,WALL,WALL},        {WALL,63,WALL,WALL},        {WALL,64,WALL,62},//62
            {56,WALL,WALL,63},};    

    /**
     * Row heading-1 gives the result of turn 3 in column 0 and of turn 4 in column 1. For example,
     * from NORTH turn 3 gives WEST and turn 4 gives EAST.
     */
    int [][] orientation =      { 
                                  {4,/*north*/2},
                                  {1,3},
                                  {2,4},
                                  {3,1}};

    /**
     * Returns the cell reached from localBefore in the given heading, or WALL. Both arguments must
     * be 1 to 64 and 1 to 4, so a WALL result must not be passed back in as a cell.
     */
    public int move(int localBefore, int orientation) {
        return place[localBefore-1][orientation-1];
    }

    /**
     * Cell numbers 1 to 64 map to indexes 0 to 63, so passing WALL here is out of range.
     */
    public int element(int local) {
        return elements[local-1];
    }

    /**
     * Only turns 3 and 4 are accepted, and they become columns 0 and 1. For example,
     * orientate(EAST, 4) gives SOUTH.
     */
    public int orientate(int orientationBefore, int roboTurn) {
        return orientation[orientationBefore-1][roboTurn-3];
    }
    
    /**
     * Gives the cell seen straight ahead, which is the same lookup move performs.
     */
    public int vision(int local, int orientation) {
        return move(local, orientation);
    }
}
