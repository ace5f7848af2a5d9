[
  {"Id": 1, "App_Name": "Doa Harian", "App_Package_Name": "com.example.doaharian", "App_Image": "doaharian.png", "App_Priority": 1, "App_Type": "free", "More_Apps_Link": "market://details?id=com.example.doaharian"},
  {"Id": 2, "App_Name": "Waktu Solat", "App_Package_Name": "com.example.waktusolat", "App_Image": "waktusolat.png", "App_Priority": 2, "App_Type": "free", "More_Apps_Link": "market://details?id=com.example.waktusolat"}
]
