#!/usr/bin/env python3
# Makes the rules-of-golf SDK asset src/main/assets/RulesOfGolf2022Db.db from RulesOfGolf2022Db.sql.
import os, sqlite3
here = os.path.dirname(os.path.abspath(__file__))
out = os.path.join(here, "..", "assets", "RulesOfGolf2022Db.db")
os.makedirs(os.path.dirname(out), exist_ok=True)
if os.path.exists(out):
    os.remove(out)
db = sqlite3.connect(out)
with open(os.path.join(here, "RulesOfGolf2022Db.sql"), encoding="utf-8") as f:
    db.executescript(f.read())
db.commit()
db.execute("VACUUM")
db.close()
